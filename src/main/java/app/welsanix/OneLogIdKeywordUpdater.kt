/*
 * Combines the subscription and login streams and maps each pair to a level string through
 * SubscriptionLevelProvider. It then writes that string as the global "olid" ad keyword. The
 * caller owns the returned Disposable, and disposing it stops further updates.
 */
package app.welsanix

import app.ads.LorronoAds
import app.ads2.SubscriptionLevelProvider
import subscription.SubscriptionRepository
import app.ui.nav.UserSession
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Keeps the One Log ID ("olid") ad targeting keyword in line with the user's subscription
 * and login state.
 */
class
OneLogIdKeywordUpdater(
    private val adOneLogIdTargetingKeywordProvider: SubscriptionLevelProvider,
    private val computationScheduler: Scheduler,
    private val newsUserRepository: UserSession,
    private val subscriptionRepository: SubscriptionRepository
) {
    fun createKeywordSubscription(): Disposable {
        // Wires in the repositories' streams, while the two-argument overload accepts any pair of
        // streams.
        return createKeywordSubscription(subscriptionRepository.hasUserSubscription(), newsUserRepository.isLoggedInFlow)
    }

    fun createKeywordSubscription(
        hasUserSubscriptionObservable: Observable<Boolean>,
        isUserLoggedInObservable: Observable<Boolean>
    ): Disposable {
        // combineLatest emits nothing until both streams have emitted once, and after that it
        // resolves again on each new value from either. For example, subscription true with login
        // false sets one keyword, and a later login true sets it again.
        return Observable.combineLatest(hasUserSubscriptionObservable, isUserLoggedInObservable) { hasUserSubscription, isUserLoggedIn ->
            adOneLogIdTargetingKeywordProvider.resolveSubscriptionLevel(hasUserSubscription, isUserLoggedIn)
        }.subscribeOn(computationScheduler)
            .subscribe({ subscriptionLevel ->
                setOneLogIdGlobalKeyword(subscriptionLevel)
            }, { throwable ->
                Timber.e(throwable)
            })
    }

    private fun setOneLogIdGlobalKeyword(keyword: String) {
        LorronoAds.addKeyword("olid", keyword)
    }

    companion object {}
}
