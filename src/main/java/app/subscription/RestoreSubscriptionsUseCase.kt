package app.subscription

import billing2.BillingManager
import billing.subscription.SubscriptionManager
import ch.blick.news.news.data.page.Metadata
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.Completable

/**
 * Restores every subscription the store reports and synchronises each one, all over a single
 * billing connection.
 */
class RestoreSubscriptionsUseCase(
    private val googleSubscriptionsRepository: SubscriptionManager,
    private val synchronizePurchasedSubscriptionUseCase: SynchronizePurchasedSubscriptionUseCase
) {

    /**
     * Restores all subscriptions purchased by the user using given google
     * billing client.
     *
     * @param googleBillingClient Google billing client
     * @param metadata page metadata used for tracking
     * @param terminateConnectionWhenFinished Whether connection with google billing client should be terminated
     * @return Consumes performed operation result
     */
    fun restoreSubscriptions(
        googleBillingClient: BillingManager,
        metadata: Metadata?,
        terminateConnectionWhenFinished: Boolean
    ): Completable {
        // Pre-flight connection established by the google billing client
        return googleBillingClient.startBillingConnection()
            .andThen(restorePurchasedSubscriptions(googleBillingClient, metadata))
            .doFinally { endConnectionIfNeeded(terminateConnectionWhenFinished, googleBillingClient) }
    }

    /**
     * Refreshes the purchased subscriptions through the given client and fails when the store
     * returns none.
     */
    private fun restorePurchasedSubscriptions(
        googleBillingClient: BillingManager,
        pageMetadata: Metadata?,
    ): Completable {
        return googleSubscriptionsRepository.updatePurchasedSubscriptions(googleBillingClient)
            .flatMapCompletable { purchases ->
                if (purchases.isEmpty()) {
                    // An empty list fails the whole restore with NoSubscriptionsException, so
                    // callers can tell "nothing to restore" apart from success.
                    throw NoSubscriptionsException()
                }

                // Reached only with a non-empty list, so merge always gets at least one source.
                mergeRestoredPurchases(
                    googleBillingClient = googleBillingClient,
                    metadata = pageMetadata,
                    purchasedSubscriptions = purchases
                )
            }
    }

    /**
     * Synchronises all purchases at the same time and completes only when every one has completed.
     */
    private fun mergeRestoredPurchases(
        googleBillingClient: BillingManager,
        metadata: Metadata?,
        purchasedSubscriptions: List<Purchase>
    ): Completable {
        // Completable.merge fails as soon as any source fails and disposes the rest. Connection
        // termination is turned off for each purchase because the outer restore owns the
        // connection and closes it in its own doFinally.
        return Completable.merge(
            purchasedSubscriptions.map { purchase ->
                synchronizePurchasedSubscriptionUseCase.synchronizePurchasedSubscription(
                    googleBillingClient = googleBillingClient,
                    metadata = metadata,
                    moduleName = null,
                    pianoTemplateEvent = null,
                    purchase = purchase,
                    terminateConnectionWhenFinished = false
                )
            }
        )
    }

    /**
     * Exception thrown when there are no subscriptions to restore
     */
    class NoSubscriptionsException : Exception()

    /**
     * Same conditional close as in the other use cases. Here it runs once, after the whole merged
     * restore ends.
     */
    companion object {

        /**
         * Called from doFinally, so it also runs on error and on disposal.
         */
        private fun endConnectionIfNeeded(
            terminateConnectionWhenFinished: Boolean,
            googleBillingClient: BillingManager
        ) {
            // Skipped when the caller keeps the connection open for later work.
            if (terminateConnectionWhenFinished) {
                googleBillingClient.endConnection()
            }
        }
    }
}
