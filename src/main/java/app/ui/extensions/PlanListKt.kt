package app.ui.extensions

import com.android.billingclient.api.ProductDetails

/**
 * Finds the first [ProductDetails.Plan] whose only tag is the base plan tag.
 *
 * @return the [ProductDetails.Plan] with only the base plan tag, null if the plan is not found within the list.
 */
fun List<ProductDetails.SubscriptionOfferDetails>.findBasePlan(): ProductDetails.SubscriptionOfferDetails? {
    for (plan in this) {
        // Requiring exactly one tag excludes plans that carry "base-plan" plus other tags.
        if (plan.offerTags.contains("base-plan") && plan.offerTags.size == 1) {
            return plan
        }
    }
    // Also returned for an empty list.
    return null
}
