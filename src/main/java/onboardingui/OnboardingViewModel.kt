/*
 * Drives onboarding by asking OnboardingFlow which step comes next and emitting a matching
 * OnboardingAction for the UI to act on. When the flow returns no next step, it emits Finished
 * instead. start() begins the sequence and also launches app initialization. Each completion
 * callback marks its step done before asking for the following one. Actions go out through a
 * PublishSubject, which does not replay, so observers must subscribe before start() or they miss
 * earlier actions.
 */
package onboardingui

import androidx.lifecycle.ViewModel
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import onboarding.OnboardingStep
import app.onboarding.OnboardingFlow
import app.startup.AppStartupUseCase
import timber.log.Timber

class OnboardingViewModel(private val applicationUiRequiredInitializer: AppStartupUseCase, private val coordinator: OnboardingFlow) : ViewModel() {
	private val actionsSubject = PublishSubject.create<OnboardingAction>()
	private val disposables = CompositeDisposable()
	/**
	 * hide() exposes a plain Observable, so callers can subscribe but cannot push actions.
	 */
	val actions: Observable<OnboardingAction>
		get() = this.actionsSubject.hide()

	private fun showPushNotifications() {
		this.actionsSubject.onNext(PushNotificationsShown)
	}

	private fun showWelcome() {
		this.actionsSubject.onNext(WelcomeShown)
	}

	private fun showLocation() {
		this.actionsSubject.onNext(LocationShown)
	}

	private fun finish() {
		this.actionsSubject.onNext(Finished)
	}

	private fun initializeApplication() {
		// Initialization errors are only logged; onboarding continues either way.
		this.applicationUiRequiredInitializer.initializeAll().subscribe({ Timber.d("Application initialized") }, Timber::e).addTo(this.disposables)
	}

	fun showScreen(screen: OnboardingStep) {
		// Any step other than these three emits nothing, so the UI gets no action.
		when (screen) {
			OnboardingStep.LOCATION -> showLocation()
			OnboardingStep.PUSH_NOTIFICATIONS -> showPushNotifications()
			OnboardingStep.WELCOME -> showWelcome()
			else -> {}
		}
	}

	// A null screen means no onboarding step is left
	fun showScreenOrFinish(screen: OnboardingStep?) {
		if (screen != null) {
			showScreen(screen)
		} else {
			finish()
		}
	}

	fun start() {
		initializeApplication()
		// Passes null as the current step to get the first screen.
		showScreenOrFinish(this.coordinator.getNextScreen(null))
	}

	fun onLocationCompleted() {
		val screen = OnboardingStep.LOCATION
		this.coordinator.markScreenDone(screen)
		showScreenOrFinish(this.coordinator.getNextScreen(screen))
	}

	fun onPushNotificationsCompleted() {
		val screen = OnboardingStep.PUSH_NOTIFICATIONS
		this.coordinator.markScreenDone(screen)
		showScreenOrFinish(this.coordinator.getNextScreen(screen))
	}

	fun onWelcomeCompleted() {
		val screen = OnboardingStep.WELCOME
		this.coordinator.markScreenDone(screen)
		showScreenOrFinish(this.coordinator.getNextScreen(screen))
	}

	override fun onCleared() {
		super.onCleared()
		// Disposing cancels the pending initialization subscription, so its callbacks no longer
		// fire after the view model is cleared.
		this.disposables.dispose()
	}
}
