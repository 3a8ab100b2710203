/*
 * Hosts the onboarding flow. The view model emits actions, and the activity maps each one to a
 * navigator screen or, on Finished, returns RESULT_OK and closes. The router methods called by the
 * screens forward to the view model's completion callbacks. The actions subscription lives from
 * onCreate until onDestroy disposes it.
 */
package ch.blick.news.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import timber.log.Timber
import binding.OnboardingBinding as ActivityOnboardingBinding
import app.extensions.addTo
import app.extensions.setFitsSystemWindows
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.onboarding3.OnboardingNavigator
import onboardingui.Finished
import onboardingui.LocationShown
import onboardingui.OnboardingRouter
import onboardingui.OnboardingViewModel
import onboardingui.OnboardingAction as OnboardingViewModelAction
import onboardingui.PushNotificationsShown
import onboardingui.WelcomeShown

class OnboardingActivity : AppCompatActivity(), OnboardingRouter {

    private lateinit var binding: ActivityOnboardingBinding
    private val disposables = CompositeDisposable()
    private val navigator: OnboardingNavigator by lazy {
        OnboardingNavigator(this)
    }
    /**
     * The view model is created without locking, so it must only be read from the main thread, as
     * the lifecycle callbacks here do.
     */
    private val viewModel: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<OnboardingViewModel>()
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, OnboardingActivity::class.java)
        }
    }

    // Back navigation is disabled while the onboarding is shown.
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFitsSystemWindows(false)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The subscription is made before start(), so the handler is already in place for any
        // action that start causes.
        viewModel.actions
            .subscribe(
                { handleViewModelActions(it) },
                Timber::e
            )
            .addTo(disposables)
        viewModel.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops action handling once the activity is destroyed, so the navigator is
        // not driven afterward.
        disposables.dispose()
    }

    override fun navigateToLocation() {
        viewModel.onWelcomeCompleted()
    }

    override fun navigateToPushNotifications() {
        viewModel.onLocationCompleted()
    }

    override fun navigateToWelcome() {
        viewModel.onPushNotificationsCompleted()
    }

    private fun handleViewModelActions(action: OnboardingViewModelAction) {
        when (action) {
            Finished -> finishWithResult()
            WelcomeShown -> navigator.showFeaturedScreen()
            LocationShown -> navigator.showLocationScreen()
            PushNotificationsShown -> navigator.showPushScreen()
        }
    }

    private fun finishWithResult() {
        // The result is set before finish, so a caller that started this activity for a result
        // receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
}
