/*
 * Builds Play Billing flow parameters for a first purchase or for replacing an existing
 * subscription, using either the newer ProductDetails data or the older SkuDetails data. The two
 * public builders look the subscription id up in whichever map AvailableSubscriptions holds,
 * preferring productDetails whenever that map is non-null, and return null when the id is missing.
 * On the ProductDetails path an offer token is also required. The product whose id matches the
 * start screen's configured product id prefers a free-trial offer and falls back to a base-plan
 * offer, while any other product uses only a base-plan offer.
 */
package app.billing2

import com.android.billingclient.api.SkuDetails
import app.ui.nav.AppComponents
import billing.subscription.SubscriptionManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

/**
 * Helper used to configure build paramaters specific to the app from configuration.
 */
class BillingParamsBuilder(private val configuration: AppComponents) {

    /**
     * Update params use token plus mode 3 (replace at once, without proration), and the outer
     * params take them.
     */
    private fun buildSkuParams(currentSubscriptionToken: String, skuDetails: SkuDetails): BillingFlowParams {
        val skuParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(currentSubscriptionToken)
            .setReplaceProrationMode(3)
            .build()

        return BillingFlowParams.newBuilder()
            .setSubscriptionUpdateParams(skuParams)
            .setSkuDetails(skuDetails)
            .setIsOfferPersonalized(true)
            .build()
    }

    /**
     * Returns null, which the caller passes on, when no offer token qualifies. Otherwise one
     * product entry with that token is paired with update params carrying the old purchase token.
     */
    private fun buildProductParams(
        currentSubscriptionToken: String,
        productDetails: ProductDetails
    ): BillingFlowParams? {
        val offerToken = getOfferToken(productDetails) ?: return null
        // The builder takes the one-time offer token from the product details, then the offer token
        // set after it wins; build() guards that product details are set.
        val productDetailsParams = listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)
            .build())

        val skuParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(currentSubscriptionToken)
            .setReplaceProrationMode(3)
            .build()

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .setSubscriptionUpdateParams(skuParams)
            .setIsOfferPersonalized(true)
            .build()
    }

    /**
     * First-purchase variant: no subscription update params are set, so no existing purchase is
     * replaced.
     */
    private fun buildSkuParamsNoToken(skuDetails: SkuDetails): BillingFlowParams {
        return BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .setIsOfferPersonalized(true)
            .build()
    }

    /**
     * Same offer-token rule as the upgrade variant, including a null result when no offer
     * qualifies, but without update params.
     */
    private fun buildProductParamsNoToken(
        productDetails: ProductDetails
    ): BillingFlowParams? {
        val offerToken = getOfferToken(productDetails) ?: return null
        val productDetailsParams = listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)
            .build())

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .setIsOfferPersonalized(true)
            .build()
    }

    fun buildPurchaseParams(
        availableSubscriptions: SubscriptionManager.AvailableSubscriptions,
        subscriptionId: String
    ): BillingFlowParams? {
        return when {
            // The productDetails map takes precedence: if it is non-null but lacks the id, the
            // result is null even when skuDetails holds that id, because the when never falls
            // through to the next branch.
            availableSubscriptions.productDetails != null -> {
                val productDetails = availableSubscriptions.productDetails[subscriptionId]
                productDetails?.let { buildProductParamsNoToken(it) }
            }

            availableSubscriptions.skuDetails != null -> {
                val skuDetails = availableSubscriptions.skuDetails[subscriptionId]
                skuDetails?.let { buildSkuParamsNoToken(it) }
            }

            else -> null
        }
    }

    /**
     * Same map precedence and null cases as buildPurchaseParams; the current token is forwarded to
     * the private builders unchanged.
     */
    fun buildUpgradeParams(
        availableSubscriptions: SubscriptionManager.AvailableSubscriptions,
        currentSubscriptionToken: String,
        subscriptionId: String
    ): BillingFlowParams? {
        return when {
            availableSubscriptions.productDetails != null -> {
                val productDetails = availableSubscriptions.productDetails[subscriptionId]
                productDetails?.let { buildProductParams(currentSubscriptionToken, it) }
            }

            availableSubscriptions.skuDetails != null -> {
                val skuDetails = availableSubscriptions.skuDetails[subscriptionId]
                skuDetails?.let { buildSkuParams(currentSubscriptionToken, it) }
            }

            else -> null
        }
    }

    /**
     * Matches only an offer whose tags are exactly base-plan. For example, tags [base-plan] match
     * but [base-plan, promo] do not. The first match in list order wins, and the result is null
     * when subscriptionOfferDetails is null or nothing matches.
     */
    fun getBasePlanOfferToken(productDetails: ProductDetails): String? =
        productDetails.subscriptionOfferDetails?.find { offer ->
            offer.offerTags.contains("base-plan") && offer.offerTags.size == 1
        }?.offerToken

    /**
     * Any offer carrying the free-trial tag matches, whatever its other tags, and the first such
     * offer in list order wins.
     */
    fun getFreeTrialOfferToken(productDetails: ProductDetails): String? =
        productDetails.subscriptionOfferDetails?.find { offer ->
            offer.offerTags.contains("free-trial")
        }?.offerToken

    /**
     * For the configured product with both a free-trial and a base-plan offer, the free-trial
     * token is returned; without a free trial it gets the base-plan token. Other products never
     * get the free-trial token, even if they have one.
     */
    fun getOfferToken(productDetails: ProductDetails): String? = when {
        isConfiguredProduct(productDetails) -> getFreeTrialOfferToken(productDetails)
            ?: getBasePlanOfferToken(productDetails)

        else -> getBasePlanOfferToken(productDetails)
    }

    fun isConfiguredProduct(productDetails: ProductDetails): Boolean =
        productDetails.productId == configuration.startScreen.productId
}
