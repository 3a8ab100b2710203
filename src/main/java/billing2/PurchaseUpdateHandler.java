/*
 * Binds one BillingManager and passes each BillingResult and purchase list, together with that
 * manager, to BillingManager.BillingClientProvider.forwardPurchaseUpdate.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchaseUpdateHandler {
    public final BillingManager listener;

    public PurchaseUpdateHandler(BillingManager listener) {
        this.listener = listener;
    }

    public final void dispatchPurchases(BillingResult billingResult, List purchases){
        BillingManager.BillingClientProvider.forwardPurchaseUpdate(listener,billingResult, purchases);
    }
}
