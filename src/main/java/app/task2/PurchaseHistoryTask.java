/*
 * Sends an acknowledgement for one purchase token to the billing service and reports the outcome
 * to the listener. On success the response code and debug message are read from the returned
 * bundle. On any exception a fixed error result is logged and delivered instead. Either way the
 * listener is called once and call returns null.
 */
package app.task2;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.w_2;

import java.util.concurrent.Callable;

public final class PurchaseHistoryTask implements Callable {

    public final BillingClientImpl client;
    public final AcknowledgeParams params;
    public final com.android.billingclient.api.AcknowledgePurchaseResponseListener listener;

    public PurchaseHistoryTask(BillingClientImpl client, AcknowledgeParams params, com.android.billingclient.api.AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        Bundle bundle;
        BillingClientImpl client = this.client;
        AcknowledgeParams params = this.params;
        com.android.billingclient.api.AcknowledgePurchaseResponseListener listener = this.listener;
        // Throws NullPointerException here if client is null, before the try block runs.
        client.getClass();
        Bundle bundle2;
        try {
            String packageName = client.context.getPackageName();
            String token = params.purchaseToken;
            String sdkVersion = client.sdkVersion;
            bundle2 = new Bundle();
            // The only extra sent with the request is the library version string.
            bundle2.putString("playBillingLibraryVersion", sdkVersion);
            bundle = client.service.Y(packageName, token, bundle2);
        } catch (Exception e) {
            String str = "BillingClient";
            w_2.f(str, "Error acknowledge purchase!", e);
            BillingLogger billingLogger = client.logger;

            com.android.billingclient.api.BillingResult errorResult = com.android.billingclient.api.b_2.l;
            a4_2 packBillingLog = LoggingEventFactory.createLogPayload(28, 3, errorResult);
            ((BillingLoggerImpl) billingLogger).a(packBillingLog);
            listener.onAcknowledgePurchaseResponse(errorResult);
            return null;
        }
        // Code and message both come from the reply bundle and together form the result passed to
        // the listener.
        int intFromBundle = w_2.a("BillingClient", bundle);
        String debugMsgFromBundle = w_2.c("BillingClient", bundle);

        com.android.billingclient.api.BillingResult build = com.android.billingclient.api.b_2.a(intFromBundle, debugMsgFromBundle);

        listener.onAcknowledgePurchaseResponse(build);
        return null;
    }
}
