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
    ): gl0.b_2 {
        // Reads the Google purchases and closes the billing connection afterwards if requested
        val purchasedSubscriptionsUpdate = ul0.d_2(
            googleBillingClient.startBillingConnection()
                .d(googleSubscriptionRepository.updatePurchasedSubscriptions(googleBillingClient))
        ) {
            // The connection is closed only when the caller asks; a caller that keeps using the
            // client passes false so the connection stays open.
            if (terminateConnectionWhenFinished) {
                googleBillingClient.endConnection()
            }
        }
        // Continues with the subscription check once the Google purchases were processed
        return pl0.j(
            pl0.o_2(pl0.j(purchasedSubscriptionsUpdate))
                .d(updateSubscriptionsFromSubscriptionCheckerUseCase())
        )
    }
}
