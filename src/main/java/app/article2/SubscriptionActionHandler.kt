/*
 * Passes each subscription coordinator action unchanged to the receiver's
 * handleSubscriptionCoordinatorAction.
 */
package app.article2

import subscription2.SubscriptionCoordinator

// synthetic class from a bound callable reference
private class SubscriptionActionHandler(private val receiver: Any) : (SubscriptionCoordinator.Action) -> Unit {
    override fun invoke(p1: SubscriptionCoordinator.Action) {
        // The receiver must be an ArticleViewModel, or this cast throws on every call.
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).handleSubscriptionCoordinatorAction(p1)
    }
}
