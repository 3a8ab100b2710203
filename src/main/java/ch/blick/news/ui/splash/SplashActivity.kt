/*
 * Shows the splash screen and turns the SplashViewModel's action stream into navigation:
 * finishing, opening onboarding, opening the news container or showing the consent banner. The
 * view model is built with the page reference read from the launching intent. It is started
 * through the consent manager's callback or when onboarding returns RESULT_OK. Its observables
 * drive the error button, loading indicator, logo and status bar. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes together with the view model's own disposables and
 * the onboarding launcher.
 */
package ch.blick.news.ui.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.extensions.addTo
import app.extensions.launchSafely
import app.extensions.setFitsSystemWindows
import app.extensions.setStatusBarColor
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.ui.onboarding.OnboardingActivity
import consent.onetrust.OneTrustConsentManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import splash.FinishSplashAction
import splash.GoToNewsAction
import splash.GoToOnboardingAction
import splash.ShowCmpAction
import splash.SplashViewModel
import splash.SplashViewModelAction
import timber.log.Timber
import ui.binding.ScreenBinding

class SplashActivity : FragmentActivity() {

    private lateinit var binding: ScreenBinding
    private lateinit var onboardingActivityResult: ActivityResultLauncher<Intent>
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private val consentManager: OneTrustConsentManager by inject()
    /**
     * The parameter lambda reads the intent when the view model is first created; a null intent or
     * a missing extra passes a null page reference.
     */
    private val viewModel: SplashViewModel by viewModel {
        parametersOf(intent?.extractSplashPageInformation())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFitsSystemWindows(false)
        binding = ScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Result launchers have to be registered while the activity is being created, so this is
        // done here and not inside launchOnboarding, which may run later when an action arrives.
        onboardingActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::handleOnboardingActivityResult,
        )

        // The view model's start is handed to the consent manager as its callback, so the consent
        // flow is what triggers loading.
        consentManager.addConsentListener(this, viewModel::start)

        // Subscribed before startMigrationCheck at the end of onCreate, so actions emitted from
        // then on reach handleViewModelAction; stream errors are only logged.
        viewModel.actions()
            .subscribe(
                ::handleViewModelAction,
                Timber::e,
            )
            .addTo(disposables)

        binding.errorButton.setThrottledFunctionClickListener {
            viewModel.onRetryClicked()
        }

        observeErrorCtaVisible()
        observeErrorLoadingIndicator()
        observeErrorScreenVisible()
        observeStatusBarAppearance()
        viewModel.startMigrationCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        viewModel.clearDisposables()
        onboardingActivityResult.unregister()
    }

    private fun openNewsContainer(initialPageReference: PageReference?) {
        startActivity(NewsContainerActivity.createIntent(this, initialPageReference))
    }

    private fun launchOnboarding() {
        val intent = OnboardingActivity.createIntent(this)
        onboardingActivityResult.launchSafely(intent)
    }

    /**
     * Only RESULT_OK restarts the view model, after a 500 ms delay on the main looper; any other
     * result code leaves the splash screen as it is.
     */
    private fun handleOnboardingActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.start()
            }, 500)
        }
    }

    private fun handleViewModelAction(action: SplashViewModelAction) {
        // FinishSplashAction and ShowCmpAction are compared by equality and the other two by type;
        // any other action falls through and is ignored.
        when {
            action == FinishSplashAction -> finish()
            action is GoToOnboardingAction -> launchOnboarding()
            action is GoToNewsAction -> openNewsContainer(action.initialPageReference)
            action == ShowCmpAction -> showConsentDialog()
        }
    }

    private fun setStatusBarAppearance(isLight: Boolean) {
        window.setStatusBarColor(Color.TRANSPARENT, isAppearanceLight = isLight)
    }

    private fun showConsentDialog() {
        consentManager.showBanner(this)
    }

    private fun observeErrorCtaVisible() {
        viewModel.ctaButtonVisibleObservable
            .subscribe(
                { visible ->
                    binding.setErrorVisible(visible)
                },
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observeErrorLoadingIndicator() {
        viewModel.isErrorScreenLoadingIndicatorVisibleObservable
            .subscribe(
                { visible ->
                    binding.setLoadingVisible(visible)
                },
                Timber::e,
            )
            .addTo(disposables)
    }

    /**
     * The logo is the inverse of the error screen: an emitted true hides the logo, and false shows
     * it.
     */
    private fun observeErrorScreenVisible() {
        viewModel.isErrorScreenVisibleObservable
            .subscribe(
                { visible ->
                    binding.setLogoVisible(!visible)
                },
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observeStatusBarAppearance() {
        viewModel.isStatusBarAppearanceLightObservable
            .subscribe(
                { isLight ->
                    setStatusBarAppearance(isLight)
                },
                Timber::e,
            )
            .addTo(disposables)
    }

    companion object {
        /**
         * Reads the same extra key that createIntent writes; an absent extra yields null.
         */
        private fun Intent.extractSplashPageInformation(): PageReference? =
            extras?.getParcelable<PageReference>("arg_initial_page_information")

        fun createIntent(context: Context, initialPageReference: PageReference?): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            // A null page reference is stored as is, so the view model later receives null as
            // well.
            intent.putExtra("arg_initial_page_information", initialPageReference)
            return intent
        }
    }
}
