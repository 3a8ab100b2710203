package app.widget4

import gl0.n_2

/**
 * The observable emits updates, while isSubscriptionRequired answers synchronously.
 */
interface SubscriptionState {
    fun observeSubscription(): n_2<Boolean>
    fun isSubscriptionRequired(): Boolean

}
