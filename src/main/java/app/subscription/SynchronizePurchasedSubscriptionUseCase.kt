package app.subscription

import app.checkout.CheckoutTracker
import app.rx.retryWithExponentialBackoff
import app.ui.nav.UserSession
import billing2.BillingManager
import ch.blick.news.news.data.page.Metadata
import com.android.billingclient.api.Purchase
import io.piano.android.api.anon.model.TermConversion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import logging.Logger
import piano.PianoTemplateEvent
import subscription.SubscriptionRepository

/**
 * Uploads a purchase to Piano, then acknowledges it with the store and posts the term conversion.
 */
class SynchronizePurchasedSubscriptionUseCase(
    private val acknowledgePurchaseUseCase: AcknowledgePurchaseUseCase,
    private val ioScheduler: Scheduler,
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionTracker: CheckoutTracker,
    private val uploadPurchaseToPianoUseCase: PianoPurchaseUseCase,
    private val userRepository: UserSession
) {

    /**
     * Synchronizes given purchased subscription with Piano
     *
     * @param googleBillingClient Google billing client that will be used for creating connection with store
     * @param metadata subscription product metadata for tracking
     * @param moduleName module name used for tracking
     * @param pianoTemplateEvent Piano template event
     * @param purchase Purchased subscriptions
     * @param terminateConnectionWhenFinished Optional parameter that would automatically
     * close connection with google billing client
     * @return [Completable] operation result
     */
    fun synchronizePurchasedSubscription(
        googleBillingClient: BillingManager,
        metadata: Metadata?,
        moduleName: String?,
        pianoTemplateEvent: PianoTemplateEvent?,
        purchase: Purchase,
        terminateConnectionWhenFinished: Boolean
    ): Completable = googleBillingClient.startBillingConnection()
        .andThen(uploadPurchaseToPiano(googleBillingClient, metadata, moduleName, pianoTemplateEvent, purchase))
        .doFinally { endConnectionIfNeeded(terminateConnectionWhenFinished, googleBillingClient) }
        .doOnComplete { logSyncSuccessMessage() }
        .doOnError { throwable ->
            Logger.logError(throwable, "Synchronize purchased subscription ERROR")
        }

    /**
     * Tracking needs the template event; without it the success is only logged and no checkout
     * event is sent.
     */
    private fun trackCheckout(
        metadata: Metadata?,
        moduleName: String?,
        pianoTemplateEvent: PianoTemplateEvent?,
        pianoTermConversion: String?
    ) {
        // Restore passes a null event, so restored purchases never produce checkout tracking.
        if (pianoTemplateEvent == null) {
            Logger.log("Can not track checkout success because pianoTemplateEvent is null")
            return
        }

        // The conversion value comes from d() on the upload result and may be null.
        with(subscriptionTracker) {
            trackCheckoutSuccess(
                metadata = metadata,
                moduleName = moduleName,
                pianoTemplateEvent = pianoTemplateEvent,
                pianoTermConversion = pianoTermConversion
            )
        }
    }

    /**
     * Acknowledges without closing the connection, because the outer synchronisation decides when
     * to close it.
     */
    private fun acknowledgePurchase(
        googleBillingClient: BillingManager,
        purchase: Purchase
    ): Completable {
        // An already acknowledged purchase is treated as success, so synchronising it again or
        // restoring it does not fail. Any other error still propagates.
        return acknowledgePurchaseUseCase.acknowledge(
            googleBillingClient = googleBillingClient,
            purchase = purchase,
            terminateConnectionWhenFinished = false
        ).onErrorResumeNext { throwable ->
            when (throwable) {
                is AcknowledgePurchaseUseCase.AlreadyAcknowledgedException -> Completable.complete()
                else -> Completable.error(throwable)
            }
        }.subscribeOn(ioScheduler)
    }

    /**
     * Sends term conversion event to the Piano
     *
     * @param purchase Subscription purchase data
     * @param termConversion Subscription conversion details
     * @return Completable operation result
     */
    fun sendTermConversion(purchase: Purchase, termConversion: TermConversion) = purchase.purchaseToken
        .let { receipt ->
            subscriptionRepository.postTermConversion(receipt, termConversion)
                .doOnSuccess { subscriptions ->
                    // Reports the case when no active subscription came back after the conversion
                    if (subscriptions.filter { it.isActive }.isEmpty()) {
                        // The cache is invalidated, so the next read refetches rather than serving
                        // a state with no active subscription. The event is logged, but the
                        // operation still completes normally.
                        subscriptionRepository.invalidate()
                        // The user may be null, in which case the logged id reads "null".
                        val user = userRepository.user
                        Logger.logException(EmptySubscriptionListException("Method: POST, userId: ${user?.id}"))
                    }
                }
                .doOnError { throwable ->
                    val user = userRepository.user
                    // The error is logged here and still passed on to the subscriber, because
                    // doOnError does not swallow it.
                    Logger.logException(SubscriptionUploadException(throwable, "Method: POST, userId: ${user?.id}"))
                }
                .ignoreElement()
        }

    /**
     * Uploads purchased subscriptions to piano and handles further acknowledging process
     *
     * @param googleBillingClient Google billing client that will be used for creating connection with store
     * @param metadata subscription product metadata for tracking
     * @param moduleName module name used for tracking
     * @param pianoTemplateEvent Piano template event
     * @param purchase Purchased subscription
     */
    fun uploadPurchaseToPiano(
        googleBillingClient: BillingManager,
        metadata: Metadata?,
        moduleName: String?,
        pianoTemplateEvent: PianoTemplateEvent?,
        purchase: Purchase
    ): Completable {
        // Every failed attempt invalidates the subscription cache before the backoff retry.
        // Tracking runs only once, after a successful upload.
        return uploadPurchaseToPianoUseCase(purchase)
            .doOnError { subscriptionRepository.invalidate() }
            .retryWhen { errors -> errors.retryWithExponentialBackoff(ioScheduler) }
            .doOnSuccess {
                // Tracking happens before acknowledgement and the term conversion post, so a
                // checkout can be tracked even if those later steps fail.
                it.run {
                    // mergeArray runs the acknowledgement and the conversion post at the same
                    // time. The first error fails the whole chain and disposes the other.
                    trackCheckout(
                        metadata = metadata,
                        moduleName = moduleName,
                        pianoTemplateEvent = pianoTemplateEvent,
                        pianoTermConversion = termConversionId
                    )
                }
            }.flatMapCompletable { termConversion ->
                Completable.mergeArray(
                    acknowledgePurchase(googleBillingClient, purchase),
                    sendTermConversion(purchase, termConversion).subscribeOn(ioScheduler)
                )
            }
    }

    /**
     * Exception reported when there are no active user subscriptions
     *
     * @param message exception message
     */
    class EmptySubscriptionListException(message: String) : Exception(message)

    /**
     * Exception reported when sending the term conversion failed
     *
     * @param throwable base exception that was an error source
     * @param message exception message
     */
    class SubscriptionUploadException(
        throwable: Throwable,
        message: String
    ) : Exception(message, throwable)

    /**
     * Shared helpers that hold no instance state.
     */
    companion object {

        /**
         * The close is conditional, so nested callers such as restore can keep one connection open
         * across many purchases.
         */
        private fun endConnectionIfNeeded(
            terminateConnectionWhenFinished: Boolean,
            googleBillingClient: BillingManager
        ) {
            // Called from doFinally, after success, error or disposal.
            if (terminateConnectionWhenFinished) {
                googleBillingClient.endConnection()
            }
        }

        /**
         * Logs successful synchronization
         */
        private fun logSyncSuccessMessage() {
            // Called from doOnComplete, which runs after the doFinally close above it in the
            // chain.
            Logger.log("Synchronize purchased subscription SUCCESS")
        }
    }
}
