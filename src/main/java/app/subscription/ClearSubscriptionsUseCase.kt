package app.subscription

import app.ui.nav.AppComponents
import subscription.SubscriptionRepository

/**
 * Clearing is refused while plus content is disabled.
 */
class ClearSubscriptionsUseCase(
    private val configuration: AppComponents,
    private val subscriptionRepository: SubscriptionRepository
) {

    /**
     * Clears user subscription settings
     *
     * @throws ClearSubscriptionsException Thrown if it is impossible to correctly clear subscriptions
     */
    @Throws(ClearSubscriptionsException::class)
    fun clearSubscriptions() {
        // The check comes first, so the repository is never touched when the feature flag is off.
        if (!configuration.featureFlags.isEnabled()) {
            throw ClearSubscriptionsException("Can not perform clearing of subscriptions because plus content is disabled")
        }

        // Runs only once the flag check has passed.
        subscriptionRepository.clear()
    }

    /**
     * Exception thrown when subscriptions can not be cleared
     *
     * @param message Exception message
     */
    class ClearSubscriptionsException(message: String) : Exception(message)
}
