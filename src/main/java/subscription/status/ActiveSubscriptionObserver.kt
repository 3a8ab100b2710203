/*
 * Sends the current active subscription and login state to the checkout tracker. combineLatest
 * waits until both sources have emitted once. After that it emits on every change of either
 * source, pairing it with the other's newest value. Errors are passed to the logger.
 */
package subscription.status

import app.checkout.CheckoutTracker
import app.extensions.addTo
import logging.Logger
import app.ui.nav.UserSession
import app.util.view.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import subscription.SubscriptionRepository
import subscriptionmodel.ActiveSubscription

class ActiveSubscriptionObserver(
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionTracker: CheckoutTracker,
    private val userRepository: UserSession
) {
    private val disposables = CompositeDisposable()

    /**
     * Each call adds another subscription to disposables, so two calls report every change to the
     * tracker twice.
     */
    operator fun invoke() {
        Observable.combineLatest(
            subscriptionRepository.observeActiveSubscription(),
            userRepository.isLoggedInFlow,
            { activeSubscription: Optional<ActiveSubscription?>, isUserLoggedIn: Boolean ->
                ActiveSubscriptionAndIsUserLoggedIn(activeSubscription.value, isUserLoggedIn)
            }
        )
            .subscribe({ (activeSubscription, isUserLoggedIn) ->
                updateTracker(activeSubscription, isUserLoggedIn)
            }, Logger::e
            ).addTo(disposables)
    }

    private fun updateTracker(activeSubscription: ActiveSubscription?, isUserLoggedIn: Boolean) {
        subscriptionTracker.trackUserStatus(activeSubscription, isUserLoggedIn)
    }

    /**
     * Lets the subscriber destructure both values in its lambda.
     */
    data class ActiveSubscriptionAndIsUserLoggedIn(
        val activeSubscription: ActiveSubscription?,
        val isUserLoggedIn: Boolean
    )

}
