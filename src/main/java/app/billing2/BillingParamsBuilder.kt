package app.billing2

import com.android.billingclient.api.SkuDetails
import app.ui.nav.AppComponents
import billing.subscription.SubscriptionManager
import app.task2.e_2
import app.task2.f_2

/**
 * Helper used to configure build paramaters specific to the app from configuration.
 */
internal class BillingParamsBuilder(private val configuration: AppComponents) {

    /**
     * Update params use token plus mode 3, then are copied field by field into a new builder that
     * the outer params take.
     */
    private fun buildSkuParams(currentSubscriptionToken: String, skuDetails: SkuDetails): e_2 {
        val skuParams = e_2.c_2.a_2()
            .apply {
                a = currentSubscriptionToken
                d = 3
            }
            .a()

        // Copies the built update params into a fresh builder
        val subscriptionParams = e_2.c_2.a_2().apply {
            a = skuParams.a
            d = skuParams.c
            e = skuParams.d
            b = skuParams.b
        }

        val skuList = ArrayList<SkuDetails>().apply {
            add(skuDetails)
        }

        return e_2.a_2().apply {
            d = subscriptionParams
            b = skuList
            c = true
        }.a()
    }

    /**
     * Returns null when no usable offer token exists, so no purchase flow is started for this
     * product.
     */
    private fun buildProductParams(
        currentSubscriptionToken: String,
        productDetails: f_2
    ): e_2? {
        val offerToken = getOfferToken(productDetails) ?: return null
        val subscriptionParams = e_2.b_2.a_2().apply {
            a = productDetails
            // This b is always overwritten by the offer token on the next line.
            productDetails.a()?.a?.let { b = it }
            b = offerToken
        }
        // Guards the builder requirement that product details be set before constructing
        // ProductDetailsParams.
        if (subscriptionParams.a == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        val productDetailsParams = listOf(e_2.b_2(subscriptionParams))

        val skuParams = e_2.c_2.a_2()
            .apply {
                a = currentSubscriptionToken
                e = 3
            }
            .a()

        // Copies the built update params into a fresh builder
        val subscriptionParams3 = e_2.c_2.a_2().apply {
            a = skuParams.a
            d = skuParams.c
            e = skuParams.d
            b = skuParams.b
        }

        return e_2.a_2().apply {
            a = ArrayList(productDetailsParams)
            d = subscriptionParams3
            c = true
        }.a()
    }

    private fun buildSkuParamsNoToken(skuDetails: SkuDetails): e_2 {
        val skuList = ArrayList<SkuDetails>().apply {
            add(skuDetails)
        }

        return e_2.a_2().apply {
            b = skuList
            c = true
        }.a()
    }

    private fun buildProductParamsNoToken(
        productDetails: f_2
    ): e_2? {
        val offerToken = getOfferToken(productDetails) ?: return null
        val subscriptionParams = e_2.b_2.a_2().apply {
            a = productDetails
            productDetails.a()?.a?.let { b = it }
            b = offerToken
        }
        if (subscriptionParams.a == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        val productDetailsParams = listOf(e_2.b_2(subscriptionParams))

        return e_2.a_2().apply {
            a = ArrayList(productDetailsParams)
            c = true
        }.a()
    }

    /**
     * Product details take precedence over sku details when both exist; an unknown subscriptionId
     * yields null.
     */
    fun buildPurchaseParams(
        availableSubscriptions: SubscriptionManager.AvailableSubscriptions,
        subscriptionId: String
    ): e_2? {
        return when {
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

    fun buildUpgradeParams(
        availableSubscriptions: SubscriptionManager.AvailableSubscriptions,
        currentSubscriptionToken: String,
        subscriptionId: String
    ): e_2? {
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
     * Only an offer tagged solely "base-plan" qualifies, so offers carrying extra tags are
     * skipped.
     */
    fun getBasePlanOfferToken(productDetails: f_2): String? =
        productDetails.i?.find { offer ->
            offer.c.contains("base-plan") && offer.c.size == 1
        }?.a

    fun getFreeTrialOfferToken(productDetails: f_2): String? =
        productDetails.i?.find { offer ->
            offer.c.contains("free-trial")
        }?.a

    /**
     * The configured start-screen product prefers a free-trial offer and falls back to the base
     * plan; others only use the base plan.
     */
    fun getOfferToken(productDetails: f_2): String? = when {
        isConfiguredProduct(productDetails) -> getFreeTrialOfferToken(productDetails)
            ?: getBasePlanOfferToken(productDetails)

        else -> getBasePlanOfferToken(productDetails)
    }

    fun isConfiguredProduct(productDetails: f_2): Boolean =
        productDetails.c == configuration.startScreen.productId
}
