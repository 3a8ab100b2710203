package billing2

import com.android.billingclient.api.Purchase

/**
 * Receives the outcome of a billing flow, routed through BillingManager.handlePurchaseUpdate.
 */
interface PurchaseListener {

    /**
     * onPurchase
     *
     * Callback to get the result of a purchase
     *
     * @param purchase [Purchase] object
     */
    fun onPurchase(purchase: Purchase)

    /**
     * Null means the result was OK but the purchase was missing or not in the purchased state.
     */
    fun onError(responseCode: Int?)

    fun onCancel()
}
