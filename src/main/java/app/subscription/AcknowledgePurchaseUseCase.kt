package app.subscription

import app.rx.retryWithExponentialBackoff
import billing2.BillingManager
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Acknowledges a purchase only after checking it is not already acknowledged. Every billing call
 * runs on the injected IO scheduler and is retried with exponential backoff.
 */
class AcknowledgePurchaseUseCase(
    private val ioScheduler: Scheduler
) {

    /**
     * Acknowledges specific purchase state
     *
     * @param googleBillingClient Google billing client
     * @param purchase Purchase that will be acknowledged
     * @return Operation result
     */
    private fun acknowledgePurchase(
        googleBillingClient: BillingManager,
        purchase: Purchase,
        terminateConnectionWhenFinished: Boolean
    ): Completable {
        // Pre-flight connection established by the google billing client
        return googleBillingClient.startBillingConnection()
            .andThen(googleBillingClient.acknowledgePurchase(purchase))
            .subscribeOn(ioScheduler)
            .retryWhen { errors ->
                errors.retryWithExponentialBackoff(ioScheduler)
            }
            .doFinally { endConnectionIfNeeded(terminateConnectionWhenFinished, googleBillingClient) }
            .ignoreElement()
    }

    /**
     * Verifies if given purchase is not yet acknowledged
     *
     * @param purchase Purchase to check
     * @throws AlreadyAcknowledgedException If given purchase is already acknowledged
     */
    private fun checkPurchaseNotAcknowledged(purchase: Purchase) = Completable.fromCallable {
        // Runs inside fromCallable, so the exception reaches the subscriber as an onError signal
        // and nothing is thrown to the caller.
        requireNotAcknowledged(purchase)
    }

    /**
     * Acknowledges given purchase using given google billing client
     *
     * @param googleBillingClient Google billing client
     * @param purchase Purchase that will be acknowledged
     * @return Operation result
     */
    fun acknowledge(
        googleBillingClient: BillingManager,
        purchase: Purchase,
        terminateConnectionWhenFinished: Boolean
    ): Completable =
        // VERY IMPORTANT! Firstly verify if given purchase is not yet acknowledged
        checkPurchaseNotAcknowledged(purchase)
            .andThen(acknowledgePurchase(googleBillingClient, purchase, terminateConnectionWhenFinished))

    /**
     * Exception thrown when given purchase was already acknowledged
     *
     * @param message Error message
     */
    class AlreadyAcknowledgedException(message: String) : Exception(message)

    /**
     * The helpers here read only their arguments, so they hold no per-instance state.
     */
    companion object {

        /**
         * Ensures given purchase is not acknowledged
         *
         * @param purchase [Purchase] details
         */
        private fun requireNotAcknowledged(purchase: Purchase) {
            // A missing "acknowledged" key defaults to true. A purchase with no such field is
            // therefore treated as already acknowledged and never sent for acknowledgement.
            if (purchase.isAcknowledged) {
                throw AlreadyAcknowledgedException("Purchase was already acknowledged")
            }
        }

        /**
         * Ends connection with google billing client if required
         *
         * @param terminateConnectionWhenFinished If connection should be terminated
         * @param googleBillingClient Google billing client
         */
        private fun endConnectionIfNeeded(
            terminateConnectionWhenFinished: Boolean,
            googleBillingClient: BillingManager
        ) {
            // Runs from doFinally, so the connection is closed after success, error or disposal
            // alike, but only when the caller asked for it.
            if (terminateConnectionWhenFinished) {
                googleBillingClient.endConnection()
            }
        }
    }
}
