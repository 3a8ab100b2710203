/*
 * Drives splash startup: optional migrations, then app initialization, then routing to the consent
 * banner, onboarding or news. startMigrationCheck reaches initializeApplication whether migration
 * succeeds or fails; initialization success calls start, which routes by emitting one-shot
 * actions, while failure shows the error screen with its retry button. Error-screen state sits in
 * three BehaviorSubjects exposed as deduplicated observables delivered on the UI scheduler. All
 * subscriptions share one CompositeDisposable, cleared by onCleared or clearDisposables.
 */
package splash

import androidx.lifecycle.ViewModel
import app.extensions.addTo
import app.migration.MigrationChecker
import app.onboarding.OnboardingFlow
import app.startup.AppStartupUseCase
import ch.blick.news.news.container.ui.PageReference
import consent2.CmpConsentManager
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import migration.MigrationRunner

class SplashViewModel(
    private val applicationUiRequiredInitializer: AppStartupUseCase,
    private val appMigrator: MigrationRunner,
    private val cmpRepository: CmpConsentManager,
    private val initialPageReference: PageReference?,
    private val migrationChecker: MigrationChecker,
    private val onboardingCoordinator: OnboardingFlow,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * The seeded defaults give each new subscriber an immediate value: CTA visible, loader hidden,
     * error screen hidden.
     */
    private val isErrorScreenCtaButtonVisibleSubject by lazy { BehaviorSubject.createDefault(true) }
    private val isErrorScreenLoadingIndicatorVisibleSubject by lazy { BehaviorSubject.createDefault(false) }
    private val isErrorScreenVisibleSubject by lazy { BehaviorSubject.createDefault(false) }
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject drops actions emitted while nobody subscribes to actions(); they are never
     * replayed.
     */
    private val actionsSubject = PublishSubject.create<SplashViewModelAction>()

    val ctaButtonVisibleObservable: Observable<Boolean> by lazy {
        isErrorScreenCtaButtonVisibleSubject
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }

    val isErrorScreenLoadingIndicatorVisibleObservable: Observable<Boolean> by lazy {
        isErrorScreenLoadingIndicatorVisibleSubject
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }

    val isErrorScreenVisibleObservable: Observable<Boolean> by lazy {
        isErrorScreenVisibleSubject
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }

    val isStatusBarAppearanceLightObservable: Observable<Boolean> by lazy {
        // Built on the already deduplicated, UI-scheduled error-screen stream, so it emits false
        // while the error screen shows and true otherwise.
        isErrorScreenVisibleObservable.map(this::isStatusBarAppearanceLight)
    }

    /**
     * hide() hands out a plain Observable, so callers cannot cast it back to the subject and push
     * their own actions.
     */
    fun actions(): Observable<SplashViewModelAction> =
        actionsSubject
            .hide()
            .observeOn(uiScheduler)

    fun start() {
        hideErrorScreen()
        if (cmpRepository.shouldShowBanner()) {
            actionsSubject.onNext(ShowCmpAction)
        } else {
            routeToNextScreen()
        }
    }

    /**
     * Migration errors are only logged; startup still continues into initialization.
     */
    fun handleMigrationFailure(error: Throwable) {
        Timber.d(error)
        initializeApplication()
    }

    fun hideCtaButton() {
        isErrorScreenCtaButtonVisibleSubject.onNext(false)
    }

    fun hideLoadingIndicator() {
        isErrorScreenLoadingIndicatorVisibleSubject.onNext(false)
    }

    fun hideErrorScreen() {
        isErrorScreenVisibleSubject.onNext(false)
    }

    // The status bar uses light appearance only while the error screen is hidden
    fun isStatusBarAppearanceLight(isErrorScreenVisible: Boolean): Boolean = !isErrorScreenVisible

    fun showCtaButton() {
        isErrorScreenCtaButtonVisibleSubject.onNext(true)
    }

    fun showLoadingIndicator() {
        isErrorScreenLoadingIndicatorVisibleSubject.onNext(true)
    }

    fun showErrorScreen() {
        isErrorScreenVisibleSubject.onNext(true)
    }

    fun onRetryClicked() {
        restartAfterError()
    }

    /**
     * Observers receive GoToNewsAction before FinishSplashAction, in that order.
     */
    fun navigateToNewsAndFinish() {
        emitGoToNews()
        emitSplashFinished()
    }

    /**
     * Hides the retry button and shows the loader; the initialization error path reverses both.
     */
    fun restartAfterError() {
        hideCtaButton()
        showLoadingIndicator()
        initializeApplication()
    }

    fun startMigrationCheck() {
        if (migrationChecker.needsMigration()) {
            // The subscription is tracked so that clearing disposables cancels a migration that is
            // still running.
            appMigrator
                .runMigrations()
                .subscribe(
                    { retryInitialization() },
                    { handleMigrationFailure(it) }
                )
                .addTo(disposables)
        } else {
            retryInitialization()
        }
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so
     * startMigrationCheck can subscribe again afterwards.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun routeToNextScreen() {
        // Completed onboarding leads straight to news; otherwise onboarding opens and no finish
        // action is emitted.
        if (onboardingCoordinator.isOnboardingComplete()) {
            navigateToNewsAndFinish()
        } else {
            emitGoToOnboarding()
        }
    }

    private fun handleApplicationInitializationError(throwable: Throwable) {
        // The error is logged at debug level; the three updates together show the error screen
        // with the retry button and no loader.
        Timber.d(throwable)
        showErrorScreen()
        hideLoadingIndicator()
        showCtaButton()
    }

    private fun retryInitialization() {
        initializeApplication()
    }

    private fun initializeApplication() {
        // On success this calls start, which checks the banner again and then routes.
        applicationUiRequiredInitializer
            .initializeAll()
            .subscribe(
                { start() },
                { handleApplicationInitializationError(it) }
            )
            .addTo(disposables)
    }

    private fun emitSplashFinished() {
        actionsSubject.onNext(FinishSplashAction)
    }

    private fun emitGoToNews() {
        actionsSubject.onNext(GoToNewsAction(initialPageReference))
    }

    private fun emitGoToOnboarding() {
        actionsSubject.onNext(GoToOnboardingAction)
    }

    companion object
}
