/*
 * Turns process lifecycle events into background sync work. The notifier's event stream is
 * observed on the computation scheduler and split by event type: a created event pushes the
 * current user to the tracker, each foreground event starts a full sync, and a background event
 * cancels running syncs. Lifecycle subscriptions live in disposables, while each sync's
 * subscription goes into syncDisposables, so backgrounding stops only the syncs. Every sync step
 * turns its own error into completion, so one failing step never stops the steps after it.
 */
package app.sync

import billing2.BillingManager
import buildinfo.Configuration
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.lifecycle.AppBackgroundedEvent
import app.lifecycle.AppCreatedEvent
import app.lifecycle.AppLifecycleObserver
import app.lifecycle.AppOnForegroundEvent
import session.CookieInjector
import session.UserSessionUpdater
import app.subscription.SyncGoogleSubscriptionsUseCase
import app.subscription.UpdateSubscriptionsUseCase
import timber.log.Timber
import app.widget.tracking.UserTrackingService
import user.UserRepository

/**
 * Receives app lifecycle notifications in order to control certain tasks:
 * - Update user
 * - Inject cookies
 * - Update subscriptions
 **/
class SyncManager(
        private val computationScheduler: Scheduler,
        private val configuration: Configuration,
        private val processLifecycleEventNotifier: AppLifecycleObserver,
        private val setUserSessionCookieToWebViewUseCase: CookieInjector,
        private val updatePurchasedAndSubscriptionCheckerSubscriptionsUseCase: SyncGoogleSubscriptionsUseCase,
        private val updateUserUseCase: UserSessionUpdater,
        private val userRepository: UserRepository,
        private val userTracker: UserTrackingService,
) {
    // Disposables for the process lifecycle subscriptions
    private val disposables = CompositeDisposable()

    // Disposables of running synchronizations, cleared when the app goes to the background
    private val syncDisposables = CompositeDisposable()

    /**
     * The subscriptions to the event stream are set up before the process observer is registered.
     */
    fun start() {
        observeOnComputation(processLifecycleEventNotifier.getEvents())
        processLifecycleEventNotifier.registerProcessObserver()
    }

    /**
     * returns `true` if subscriptions should be checked during synchronization.
     */
    fun isPremiumEnabled(): Boolean = configuration.featureFlags.isZenneNixEnabled

    fun syncSessionCookie(): Completable =
            setUserSessionCookieToWebViewUseCase()
                    .onErrorComplete()

    /**
     * Observes changes in [events] on [computationScheduler]
     */
    fun observeOnComputation(events: Observable<Any>) {
        val observed = events.observeOn(computationScheduler)
        subscribeToProcessLifecycleEvents(observed)
    }

    /**
     * All three subscriptions share the same observed stream, and ofType keeps only the events of
     * each class.
     */
    private fun subscribeToProcessLifecycleEvents(events: Observable<Any>) {
        events.ofType(AppCreatedEvent::class.java)
                .subscribe(
                        { refreshUserTracker() },
                        { Timber.e(it) }
                ).addTo(disposables)
        events.ofType(AppOnForegroundEvent::class.java)
                .subscribe(
                        {
                            // A new sync starts on every foreground event without cancelling an
                            // earlier one. Two foreground events with no background event between
                            // them can therefore leave two syncs running at once.
                            runFullSync()
                                    .subscribe(
                                            { Timber.d("App Synchronization SUCCESS") },
                                            { Timber.e(it) }
                                    ).addTo(syncDisposables)
                        },
                        { Timber.e(it) }
                ).addTo(disposables)
        // clear disposes the running syncs but leaves the composite usable, so later foreground
        // syncs can still be added to it.
        events.ofType(AppBackgroundedEvent::class.java)
                .subscribe(
                        { syncDisposables.clear() },
                        { Timber.e(it) }
                ).addTo(disposables)
    }

    fun refreshUserTracker() {
        userTracker.onUserChanged(userRepository.user)
    }

    /**
     * andThen runs the steps one after another. Because each step completes on error, the cookie
     * and subscription steps still run when the user update fails.
     */
    fun runFullSync(): Completable =
            updateUser()
                    .andThen(syncSessionCookie())
                    .andThen(updateSubscriptionsIfZenneNixEnabled())

    /**
     * When the flag is off, the chain ends with an already completed Completable and billing is
     * never touched.
     */
    private fun updateSubscriptionsIfZenneNixEnabled(): Completable =
            if (isPremiumEnabled()) syncPurchases() else Completable.complete()

    fun syncPurchases(): Completable {
        // The BillingManager is looked up from the Koin root scope on each call rather than taken
        // from the constructor.
        val billingManager: BillingManager = KoinServiceLocator.rootScope().get()
        return updatePurchasedAndSubscriptionCheckerSubscriptionsUseCase.syncSubscriptions(billingManager, true)
                .doOnError {
                    // Feature-disabled and user-disabled exceptions are expected, so they are not
                    // logged. Every error, logged or not, is then turned into completion by
                    // onErrorComplete.
                    when (it) {
                        is UpdateSubscriptionsUseCase.FeatureDisabledException,
                        is UpdateSubscriptionsUseCase.UserDisabledException -> {
                            // ignore errors in case feature or user is disabled
                        }
                        else -> Timber.e(it)
                    }
                }
                .onErrorComplete()
    }

    /**
     * A failed user update is reported as completion, so callers such as runFullSync cannot tell
     * that it failed.
     */
    fun updateUser(): Completable =
            updateUserUseCase().onErrorComplete()
}
