/*
 * Builds Google Play Billing queries for the three subscription product ids configured on the
 * start screen and reshapes the answers. Ids are read from configuration each time a query is
 * built, turned into SUBS query parameters and sent through the given BillingManager, and the
 * returned details are keyed by product id or SKU. Purchased subscriptions are queried the same
 * way and filtered by state. The class keeps no state besides the configuration.
 */
package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import app.ui.nav.AppComponents
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import billing2.BillingManager
import io.reactivex.rxjava3.core.Single

/**
 * configuration is read on every query, so the ids used are whatever startScreen holds at call
 * time.
 */
class BillingProducts(
    private val configuration: AppComponents
) {

    // --------------------------------------------------------------------
    // PUBLIC API
    // --------------------------------------------------------------------

    fun queryProductDetails(
        googleBillingClient: BillingManager
    ): Single<Map<String, ProductDetails>> =
        googleBillingClient
            .queryProductDetails(buildProductDetailsParams())
            .map(::createProductDetailsMap)

    /**
     * Uses the SKU-based request from buildSubscriptionParams; results are keyed by SKU, so a
     * repeated SKU keeps only its last entry.
     */
    fun querySkuDetails(
        googleBillingClient: BillingManager
    ): Single<Map<String, SkuDetails>> =
        googleBillingClient
            .querySkuDetails(buildSubscriptionParams())
            .map(::createSkuDetailsMap)

    fun queryPurchasedSubscriptions(
        googleBillingClient: BillingManager
    ): Single<List<Purchase>> =
        googleBillingClient
            .queryPurchases(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            .map { purchases ->
                purchases.filter {
                    // Only PURCHASED purchases survive the filter; pending or unspecified ones are
                    // dropped, so an empty list can mean none are completed yet.
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
            }

    // --------------------------------------------------------------------
    // PRIVATE BUILDERS
    // --------------------------------------------------------------------

    private fun buildProductDetailsParams(): QueryProductDetailsParams {
        // This runs while queryProductDetails builds its argument, so any exception below is
        // thrown directly to that caller rather than emitted as a Single error.
        val productIdList = listOf(
            configuration.startScreen.primaryProductId,
            configuration.startScreen.secondaryProductId,
            configuration.startScreen.tertiaryProductId
        )

        // buildProductParams throws IllegalArgumentException if any of the three ids is null, so
        // one missing id fails the whole query.
        val productList = productIdList.map(::buildProductParams)

        if (productList.isEmpty())
            throw IllegalArgumentException("Product list cannot be empty.")

        // Play Pass products are not counted when checking for a single product type
        val productTypes = productList
            .map(Product::zzb)
            .filterNot { it == "play_pass_subs" }
            .toSet()

        // E.g. zzb values A, A and play_pass_subs leave {A}, size 1, and pass; values A, B, A
        // leave two entries and throw.
        if (productTypes.size > 1)
            throw IllegalArgumentException("All products should be of the same product type.")

        return QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
    }

    private fun buildSubscriptionParams(): SkuDetailsParams {
        val productIdList = listOf(
            configuration.startScreen.primaryProductId,
            configuration.startScreen.secondaryProductId,
            configuration.startScreen.tertiaryProductId
        )

        // The three ids are copied into a new ArrayList and requested as SUBS SKUs.
        return SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(ArrayList(productIdList))
            .build()
    }

    // --------------------------------------------------------------------
    // PRIVATE MAPPERS
    // --------------------------------------------------------------------

    private fun createProductDetailsMap(
        productDetailsList: List<ProductDetails>
    ): Map<String, ProductDetails> =
        productDetailsList.associateBy(ProductDetails::getProductId)

    private fun createSkuDetailsMap(
        skuDetailsList: List<SkuDetails>
    ): Map<String, SkuDetails> =
        skuDetailsList.associateBy {
            it.sku
        }

    private fun buildProductParams(
        productId: String?
    ): Product =
        Product.newBuilder()
            .setProductId(
                productId ?: throw IllegalArgumentException(
                    "Product id must be provided."
                )
            )
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

}
