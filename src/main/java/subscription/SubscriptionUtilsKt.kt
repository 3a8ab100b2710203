/*
 * Reads a subscription's display price and offer token from productDetails, and for the price
 * only, falls back to skuDetails.
 */
package subscription

import com.android.billingclient.api.ProductDetails
import app.ui.extensions.findBasePlan
import billing.subscription.SubscriptionManager
import com.android.billingclient.api.SkuDetails

fun SubscriptionManager.AvailableSubscriptions.getPrice(subscriptionId: String): String? {
    val priceFromProduct = productDetails?.get(subscriptionId)
        ?.subscriptionOfferDetails
        ?.findBasePlan()
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull()
        ?.formattedPrice
    // skuDetails is consulted only when the first pricing phase of the base plan gives no price,
    // and both sources may give null.
    if (priceFromProduct != null) return priceFromProduct

    return skuDetails?.get(subscriptionId)?.price
}

fun SubscriptionManager.AvailableSubscriptions.getOfferToken(subscriptionId: String): String? {
    // There is no skuDetails fallback, so this returns null whenever productDetails lacks the id
    // or a base plan.
    return productDetails?.get(subscriptionId)?.subscriptionOfferDetails?.findBasePlan()?.offerToken
}
