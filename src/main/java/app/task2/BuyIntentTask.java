/*
 * Captures the arguments for one request to the client's bound service, so the request can be
 * submitted as a Callable and the service's reply returned as its result.
 */
package app.task2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable {

    public final BillingClientImpl client;
    public final int apiVersion;
    public final String skuType;
    public final String continuationToken;
    public final Bundle extras;

    public BuyIntentTask(BillingClientImpl client, int apiVersion, String skuType, String continuationToken, BillingFlowParams billingFlowParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuType = skuType;
        this.continuationToken = continuationToken;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        int i = this.apiVersion;
        String str = this.skuType;
        String str2 = this.continuationToken;
        Bundle bundle = this.extras;
        // The package name is read from the client's context when call runs, not at construction,
        // and a RemoteException from the service propagates out of call.
        return client.service.N(i, client.context.getPackageName(), str, str2, bundle);
    }
}
