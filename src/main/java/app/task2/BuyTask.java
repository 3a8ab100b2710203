/*
 * Defers one three-argument service request, made with the app's package name, a purchase type and
 * a page token, until call runs.
 */
package app.task2;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BuyTask implements Callable {

    public final BillingClientImpl client;
    public final String purchaseType;
    public final String pageToken;

    public BuyTask(BillingClientImpl client, String purchaseType, String pageToken) {
        this.client = client;
        this.purchaseType = purchaseType;
        this.pageToken = pageToken;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        String str = this.purchaseType;
        String str2 = this.pageToken;
        // Returns the service's reply unchanged; a RemoteException is not caught here.
        return client.service.r3(client.context.getPackageName(), str, str2);
    }
}
