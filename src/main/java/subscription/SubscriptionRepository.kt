package subscription

import app.network2.ConnectivityChecker
import app.subscription3.SubscriptionServiceHolder
import app.util.view.Optional
import billing.subscription.SubscriptionManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.piano.android.api.anon.model.TermConversion
import subscriptionmodel.ActiveSubscription

/**
 * Keeps the user's subscriptions as the subscription service last reported them. The list is
 * fetched once and then served from memory until [invalidate] or [clear]; without a connection a
 * stale list is served rather than failing. The active subscription is the first active entry.
 */
class SubscriptionRepository(
    private val subscriptionManager: SubscriptionManager,
    private val connectivityChecker: ConnectivityChecker,
    private val subscriptionServiceHolder: SubscriptionServiceHolder,
) {
    private var subscriptions: List<ActiveSubscription>? = null
    private var isValid = false
    private val activeSubscriptionSubject =
        BehaviorSubject.createDefault(Optional<ActiveSubscription?>())

    fun getActiveSubscription(): ActiveSubscription? = activeSubscriptionSubject.value?.value

    fun observeActiveSubscription(): Observable<Optional<ActiveSubscription?>> =
        activeSubscriptionSubject.hide()

    fun hasActiveSubscription(): Boolean = getActiveSubscription() != null

    /** Emits whether the user has an active subscription now and on every later change. */
    fun hasUserSubscription(): Observable<Boolean> =
        observeActiveSubscription().map { it.hasValue() }.distinctUntilChanged()

    fun getSubscriptions(): Single<List<ActiveSubscription>> {
        val cached = subscriptions
        if (cached != null && (isValid || !connectivityChecker.isConnected())) {
            return Single.just(cached)
        }
        return subscriptionServiceHolder.getSubscriptionModels().doOnSuccess(::store)
    }

    /**
     * Reports a completed purchase; the service answers with the user's updated subscriptions.
     */
    fun postTermConversion(receipt: String, termConversion: TermConversion): Single<List<ActiveSubscription>> =
        subscriptionServiceHolder.notifySubscriptionPurchased(receipt, termConversion).doOnSuccess(::store)

    /**
     * The next [getSubscriptions] fetches again; the current values stay until it answers.
     */
    fun invalidate() {
        isValid = false
    }

    /**
     * Forgets the subscriptions and the store purchases, e.g. after logout.
     */
    fun clear() {
        subscriptions = null
        isValid = false
        subscriptionManager.clearPurchasedSubscriptions()
        activeSubscriptionSubject.onNext(Optional())
    }

    private fun store(newSubscriptions: List<ActiveSubscription>) {
        subscriptions = newSubscriptions
        isValid = true
        activeSubscriptionSubject.onNext(Optional(newSubscriptions.firstOrNull { it.isActive }))
    }
}
