/*
 * Refreshes the Google Play purchases, then runs UpdateSubscriptionsUseCase. A billing connection
 * is opened, the SubscriptionManager updates the purchased subscriptions, and the connection is
 * ended if asked. Any error from this first stage is swallowed, so the second stage runs whether
 * or not billing succeeded. Only the second stage's errors reach the caller.
 */
package app.subscription

import billing2.BillingManager
import billing.subscription.SubscriptionManager

class SyncGoogleSubscriptionsUseCase(
    private val googleSubscriptionRepository: SubscriptionManager,
    private val updateSubscriptionsFromSubscriptionCheckerUseCase: UpdateSubscriptionsUseCase
) {
    fun syncSubscriptions(
        googleBillingClient: BillingManager,
        terminateConnectionWhenFinished: Boolean
    ): io.reactivex.rxjava3.core.Completable {
        // Reads the Google purchases and closes the billing connection afterwards if requested
        val purchasedSubscriptionsUpdate = io.reactivex.rxjava3.internal.operators.single.SingleDoFinally(
            googleBillingClient.startBillingConnection()
                .andThen(googleSubscriptionRepository.updatePurchasedSubscriptions(googleBillingClient))
        ) {
            // doFinally runs on success, error and disposal, so when asked the connection is
            // closed in each of those cases.
            if (terminateConnectionWhenFinished) {
                googleBillingClient.endConnection()
            }
        }
        // Continues with the subscription check once the Google purchases were processed
        return io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle(
            io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete(io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle(purchasedSubscriptionsUpdate), io.reactivex.rxjava3.internal.functions.Functions.alwaysTrue())
                .andThen(updateSubscriptionsFromSubscriptionCheckerUseCase())
        )
    }
}
