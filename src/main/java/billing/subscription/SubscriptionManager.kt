/*
 * Fetches and caches the subscription catalog and the user's purchased subscriptions from a
 * billing data source. An availability check picks which catalog query runs: product details when
 * it emits true, SKU details otherwise. Either result is wrapped in AvailableSubscriptions and
 * stored. Purchases go into a BehaviorSubject so callers can read the latest list synchronously.
 * updateSubscriptions runs both updates together, and the getters return null or empty until an
 * update succeeds.
 */
package billing.subscription

import app.billing2.BillingAvailabilityChecker
import billing.BillingProducts
import billing2.BillingManager
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import logging.Logger
import com.android.billingclient.api.ProductDetails as SubscriptionProductDetails

class SubscriptionManager(
    private val googleBillingApiAvailabilityChecker: BillingAvailabilityChecker,
    private val googleSubscriptionRemoteDataSource: BillingProducts
) {

    /**
     * When built by updateAvailableSubscriptions, exactly one map is set and the other is null:
     * productDetails for the newer API, skuDetails otherwise.
     */
    data class AvailableSubscriptions(
        val productDetails: Map<String, SubscriptionProductDetails>?,
        val skuDetails: Map<String, SkuDetails>?
    )

    /**
     * Null until the first successful updateAvailableSubscriptions; a failed update keeps the
     * previous value.
     */
    private var availableSubscriptions: AvailableSubscriptions? = null
    private var productDetails: Map<String, SubscriptionProductDetails> = emptyMap()
    private var skuDetails: Map<String, SkuDetails> = emptyMap()
    /**
     * Holds no value until the first successful purchase query or clearPurchasedSubscriptions
     * call.
     */
    private val purchasedSubscriptionsSubject = BehaviorSubject.create<List<Purchase>>()

    private fun checkAvailability(googleBillingClient: BillingManager) =
        googleBillingApiAvailabilityChecker.getBillingAvailability(googleBillingClient)

    fun updateAvailableSubscriptions(googleBillingClient: BillingManager): Single<AvailableSubscriptions> =
        checkAvailability(googleBillingClient)
            .flatMap { useNewestGoogleApiVersion ->
                // The newest Google billing API works with product details, older versions with SKU details
                if (useNewestGoogleApiVersion) {
                    updateAvailableProductDetails(googleBillingClient)
                        .map { AvailableSubscriptions(it, null) }
                        .doOnSuccess { availableSubscriptions = it }
                } else {
                    updateAvailableSkuDetails(googleBillingClient)
                        .map { AvailableSubscriptions(null, it) }
                        .doOnSuccess { availableSubscriptions = it }
                }
            }

    private fun updateAvailableProductDetails(googleBillingClient: BillingManager): Single<Map<String, SubscriptionProductDetails>> =
        googleSubscriptionRemoteDataSource.queryProductDetails(googleBillingClient)
            .doOnSuccess { productDetails = it }
            .doOnError { Logger.e(it, "Update available product details FAILURE") }

    private fun updateAvailableSkuDetails(googleBillingClient: BillingManager): Single<Map<String, SkuDetails>> =
        googleSubscriptionRemoteDataSource.querySkuDetails(googleBillingClient)
            .doOnSuccess { skuDetails = it }
            .doOnError { Logger.e(it, "Update available sku details FAILURE") }

    /**
     * Errors are logged and still passed on to the subscriber; on failure the subject keeps its
     * previous list.
     */
    fun updatePurchasedSubscriptions(googleBillingClient: BillingManager) =
        googleSubscriptionRemoteDataSource.queryPurchasedSubscriptions(googleBillingClient)
            .doOnSuccess { purchasedSubscriptionsSubject.onNext(it) }
            .doOnError { Logger.e(it, "Update purchased subscription FAILURE") }

    /**
     * Emits an empty list, so getPurchasedSku afterwards returns null.
     */
    fun clearPurchasedSubscriptions() {
        purchasedSubscriptionsSubject.onNext(emptyList())
    }

    fun getPurchasedSku() = getFirstSku(getPurchasedSubscriptions())

    /**
     * Returns the first product of the first purchase, e.g. purchases [P(products a, b), Q] give
     * a; an empty list or a purchase with no products gives null.
     */
    fun getFirstSku(subscriptions: List<Purchase>): String? {
        val purchase = subscriptions.firstOrNull()
        return purchase?.products?.firstOrNull()
    }

    fun getAvailableSubscriptions(): AvailableSubscriptions? = availableSubscriptions

    /**
     * Falls back to an empty list while the subject has never emitted.
     */
    fun getPurchasedSubscriptions() =
        purchasedSubscriptionsSubject.value ?: emptyList()

    /**
     * The zip emits only when both updates succeed; if one fails, the result errors, but the
     * other's cached-state writes may already have happened.
     */
    fun updateSubscriptions(googleBillingClient: BillingManager): Single<Pair<AvailableSubscriptions, List<Purchase>>> =
        Single.zip(
            updateAvailableSubscriptions(googleBillingClient),
            updatePurchasedSubscriptions(googleBillingClient),
            BiFunction { availableSubscriptions, purchasedSubscriptions ->
                Pair(availableSubscriptions, purchasedSubscriptions)
            }
        )
}
