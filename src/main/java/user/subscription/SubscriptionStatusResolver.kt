/*
 * Derives a subscription status from login state and the active subscription by checking
 * conditions in a fixed order.
 */
package user.subscription

import subscription.isDefaultState
import subscriptionmodel.ActiveSubscription

class SubscriptionStatusResolver {
    enum class SubscriptionStatus {
        NOT_LOGGED_IN,
        NOT_SPECIFIED,
        NOT_SUBSCRIBED,
        SUBSCRIBED
    }

    fun resolveStatus(activeSubscription: ActiveSubscription?, isUserLoggedIn: Boolean): SubscriptionStatus {
        // Order matters: a logged-out user is NOT_LOGGED_IN even with a non-null subscription, and
        // isDefaultState is read only after null has been ruled out.
        return when {
            !isUserLoggedIn -> {
                SubscriptionStatus.NOT_LOGGED_IN
            }

            activeSubscription == null -> {
                SubscriptionStatus.NOT_SUBSCRIBED
            }

            activeSubscription.isDefaultState -> {
                SubscriptionStatus.NOT_SPECIFIED
            }

            else -> {
                SubscriptionStatus.SUBSCRIBED
            }
        }
    }
}
