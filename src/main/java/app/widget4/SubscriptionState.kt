/*
 * Subscription state as a stream of changes plus a one-off requirement check.
 */
package app.widget4

import io.reactivex.rxjava3.core.Observable

interface SubscriptionState {
    fun observeSubscription(): Observable<Boolean>
    fun isSubscriptionRequired(): Boolean

}
