/*
 * Wraps the Play Billing client's callback APIs in RxJava Single and Completable values so callers
 * can chain connecting, querying, acknowledging and feature checks. Each public query builds a
 * cold Single whose private "Into" helper starts the async call, and the matching result handler
 * turns an OK response code into success and anything else into a logged QueryException. All calls
 * share one lazily built client. Purchase-flow results come back through that client's update
 * listener and are sent to whichever PurchaseListener was last set. Feature checks connect on
 * their own before asking the client.
 */
package billing2

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import app.di.koin.KoinServiceLocator
import logging.Logger
import app.billing2.PlayServicesChecker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Wraps a billing client in Single and Completable calls; each query assumes the connection was
 * already made with startBillingConnection.
 */
class BillingManager(val context: Context) {

    /**
     * Built on first access of value. The builder's listener sends every purchase update to
     * handlePurchaseUpdate, so a purchase's outcome reaches callers only through the listener set
     * with setListener.
     */
    private val billingClient: Lazy<BillingClient> = lazy {
        BillingClient
            .newBuilder(context)
            .setListener { billingResult, purchases -> handlePurchaseUpdate(billingResult, purchases) }
            .enablePendingPurchases()
            .build()
    }

    /**
     * When null, purchase-flow outcomes still get logged in handlePurchaseUpdate but are not
     * passed on to anyone.
     */
    private var listener: PurchaseListener? = null
    private val playServicesChecker: Lazy<PlayServicesChecker> =
        KoinServiceLocator.injectLazy(PlayServicesChecker::class.java)

    /**
     * Reading this builds the lazy client if it does not exist yet.
     */
    val isReady: Boolean
        get() = billingClient.value.isReady

    class PlayServicesUnavailableException(message: String) : Exception(message)
    class SubscriptionNotSupportedException : Exception()

    /**
     * The BillingResult this call returns is discarded; the outcome of the flow arrives later
     * through handlePurchaseUpdate.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        billingClient.value.launchBillingFlow(activity, params)
    }

    private fun queryProductDetailsInto(
        params: QueryProductDetailsParams,
        emitter: SingleEmitter<List<ProductDetails>>
    ) {
        billingClient.value.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            onProductDetailsResult(emitter, billingResult, productDetailsList)
        }
    }

    /**
     * On OK the list is passed on unchanged, even if it is empty. Any other code is logged and
     * raised with the code in the message; for example, code 3 gives "Billing query response
     * Error: responseCode: 3".
     */
    private fun onProductDetailsResult(
        emitter: SingleEmitter<List<ProductDetails>>,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            emitter.onSuccess(productDetailsList)
        } else {
            val exceptionMessage =
                "Billing query response Error: responseCode: $responseCode"
            Logger.e(exceptionMessage)
            emitter.onError(QueryException(exceptionMessage))
        }
    }

    fun queryProductDetails(params: QueryProductDetailsParams): Single<List<ProductDetails>> {
        // Single.create makes this cold, so every subscription starts its own query, and nothing
        // is sent until something subscribes.
        return Single.create<List<ProductDetails>> { emitter ->
            queryProductDetailsInto(
                params,
                emitter
            )
        }
    }

    private fun queryPurchasesInto(
        params: QueryPurchasesParams,
        emitter: SingleEmitter<List<Purchase>>
    ) {
        billingClient.value.queryPurchasesAsync(params) { billingResult, purchaseHistoryList ->
            onPurchasesResult(
                emitter,
                billingResult,
                purchaseHistoryList
            )
        }
    }

    /**
     * Unlike the product-details handler, the error message here leaves out the response code.
     * Callers cannot tell failure codes apart from the exception.
     */
    private fun onPurchasesResult(
        emitter: SingleEmitter<List<Purchase>>,
        billingResult: BillingResult,
        purchaseHistoryList: List<Purchase>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            emitter.onSuccess(purchaseHistoryList)
        } else {
            Logger.e("Billing Query Subscriptions: Not able to retrieve the current subscriptions of the user")
            emitter.onError(
                QueryException(
                    "Billing Query Subscriptions: Not able to retrieve the current subscriptions of the user"
                )
            )
        }
    }

    fun queryPurchases(params: QueryPurchasesParams): Single<List<Purchase>> {
        return Single.create<List<Purchase>> { emitter -> queryPurchasesInto(params, emitter) }
    }

    private fun querySkuDetailsInto(
        params: SkuDetailsParams,
        emitter: SingleEmitter<List<SkuDetails>>
    ) {
        billingClient.value.querySkuDetailsAsync(params) { billingResult, list ->
            onSkuDetailsResult(
                emitter,
                billingResult,
                list
            )
        }
    }

    /**
     * On OK, a null list becomes an empty list, so subscribers never receive null.
     */
    private fun onSkuDetailsResult(
        emitter: SingleEmitter<List<SkuDetails>>,
        billingResult: BillingResult,
        list: List<SkuDetails>?
    ) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            emitter.onSuccess(list ?: listOf())
        } else {
            val exceptionMessage =
                "Billing query response Error: responseCode: $responseCode"
            Logger.e(exceptionMessage)
            emitter.onError(QueryException(exceptionMessage))
        }
    }

    fun querySkuDetails(params: SkuDetailsParams): Single<List<SkuDetails>> {
        return Single.create<List<SkuDetails>> { emitter -> querySkuDetailsInto(params, emitter) }
    }

    fun setListener(listener: PurchaseListener?) {
        this.listener = listener
    }

    fun getListener(): PurchaseListener? = listener

    /**
     * When the client is already ready, this completes at once without reconnecting. The
     * startConnection listener stays registered after setup, so a later disconnect can call
     * tryOnError on an emitter that has already finished. tryOnError drops that error instead of
     * passing it to RxJava's global error handler.
     */
    private fun ensureConnected(emitter: CompletableEmitter) {
        if (isReady) {
            emitter.onComplete()
        } else if (playServicesChecker.value.isPlayServicesAvailable) {
            billingClient.value.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        Logger.i("Billing response OK")
                        emitter.onComplete()
                    } else {
                        val errorMessage = "Connection error: $responseCode"
                        emitter.tryOnError(ConnectionException(errorMessage))
                    }
                }

                override fun onBillingServiceDisconnected() {
                    val errorMessage = "Billing connection disconnected"
                    Logger.w(errorMessage)
                    emitter.tryOnError(ConnectionException(errorMessage))
                }
            })
        } else {
            // Play Services availability is checked only when the client is not ready, so an
            // already connected client skips this check.
            emitter.tryOnError(PlayServicesUnavailableException("Play Services are not available"))
        }
    }

    private fun checkSubscriptionSupport(): Single<Boolean> =
        checkFeatureSupport(BillingClient.FeatureType.SUBSCRIPTIONS)

    /**
     * Each subscription checks readiness again, so subscribing repeatedly is cheap once the client
     * is connected.
     */
    fun startBillingConnection(): Completable {
        return Completable.create { emitter -> ensureConnected(emitter) }
    }

    /**
     * Reading value here builds the client first if it has never been used, and then closes it.
     */
    fun endConnection() {
        Logger.w("Billing: Terminating connection")
        billingClient.value.endConnection()
    }

    private fun acknowledgePurchaseInto(
        purchase: Purchase,
        emitter: SingleEmitter<Purchase>
    ) {

        // Only the purchase token is sent, so the acknowledgement is tied to that one purchase.
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // On OK the same Purchase is emitted so the chain can keep using it. Any other code
        // becomes an AcknowledgePurchaseException that does not include the code.
        billingClient.value.acknowledgePurchase(acknowledgePurchaseParams) { acknowledgeBillingResult ->
            if (acknowledgeBillingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onSuccess(purchase)
            } else {
                emitter.onError(AcknowledgePurchaseException("Acknowledge purchase error"))
            }
        }
    }

    /**
     * These three extend Throwable directly, while the two classes above extend Exception. A catch
     * on Exception will not match these three.
     */
    class AcknowledgePurchaseException(message: String) : Throwable(message)
    class QueryException(message: String) : Throwable(message)
    class ConnectionException(message: String) : Throwable(message)

    fun acknowledgePurchase(purchase: Purchase): Single<Purchase> {
        return Single.create<Purchase> { emitter ->
            acknowledgePurchaseInto(
                purchase,
                emitter
            )
        }
    }

    /**
     * A false result makes makeSureSubscriptionSupport throw inside map, which turns into an error
     * of the Completable. A true result completes normally. Connection errors from
     * checkFeatureSupport pass through unchanged.
     */
    fun ensureSubscriptionSupported(): Completable = checkSubscriptionSupport()
        .map { isSubscriptionSupported -> makeSureSubscriptionSupport(isSubscriptionSupported) }
        .ignoreElement()

    /**
     * Only the first purchase in the list is checked. An OK response with a null or empty list, or
     * a purchase not in PURCHASED state, reaches onError(null). That keeps it apart from
     * onError(code), which is used for every response code other than OK and USER_CANCELED.
     */
    private fun handlePurchaseUpdate(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (val responseCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val purchase: Purchase? = purchases?.firstOrNull()
                if (purchase != null && isPurchaseSuccessful(purchase)) {
                    Logger.i("Billing: User has completed the purchase successfully")
                    getListener()?.onPurchase(purchase)
                } else {
                    Logger.e("Billing: User has completed the purchase but it was not possible to process it because purchase is NULL or purchaseState is incorrect")
                    getListener()?.onError(null)
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> getListener()?.onCancel()
            else -> getListener()?.onError(responseCode)
        }
    }

    /**
     * This connects twice, once here and once inside checkFeatureSupport. The second connect
     * completes at once because isReady is already true by then.
     */
    fun isProductDetailsSupported(): Single<Boolean> {
        // "fff" is the product details feature type
        return startBillingConnection()
            .andThen(checkFeatureSupport("fff"))
    }

    /**
     * A purchase in any other state, such as PENDING, is not treated as successful and takes the
     * error path in handlePurchaseUpdate.
     */
    private fun isPurchaseSuccessful(it: Purchase) =
        it.purchaseState == Purchase.PurchaseState.PURCHASED

    private fun makeSureSubscriptionSupport(it: Boolean) {
        if (!it) {
            throw SubscriptionNotSupportedException()
        }
    }

    /**
     * isFeatureSupported runs inside fromCallable, so it runs only after the connection
     * Completable has finished. The result is reduced to a Boolean: any non-OK code gives false
     * rather than an error. Only connection failures make the Single fail.
     */
    private fun checkFeatureSupport(featureType: String): Single<Boolean> {
        return startBillingConnection()
            .andThen(
                Single.fromCallable {
                    billingClient.value.isFeatureSupported(featureType)
                })
            .map { it.isResponseOk() }
    }

    private fun BillingResult.isResponseOk(): Boolean =
        this.responseCode == BillingClient.BillingResponseCode.OK
}
