/*
 * Shows the onboarding welcome screen and passes call-to-action taps to
 * OnboardingWelcomeViewModel, which decides whether to emit ContinueAction. The fragment
 * subscribes to the view model's action stream once its view exists. It relays ContinueAction to
 * the host activity when that activity implements OnboardingRouter. The CTA's bottom margin is
 * recomputed from window insets so the button sits above the navigation bar. The binding and the
 * subscriptions live only between onCreateView and onDestroyView.
 */
package app.onboarding4

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import ui.binding.WelcomeBaseBinding as FragmentOnboardingWelcomeBinding
import app.extensions.addTo
import app.extensions.requestInsetsWhenAttached
import app.extensions.setStatusBarColor
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import onboardingui.OnboardingRouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class OnboardingWelcomeFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, and read through binding, which throws
     * outside that span.
     */
    private var _binding: FragmentOnboardingWelcomeBinding? = null

    private val disposables = CompositeDisposable()

    private val viewModel: OnboardingWelcomeViewModel by viewModel()

    /**
     * Null when the host activity does not implement OnboardingRouter, and then ContinueAction is
     * silently dropped.
     */
    private val actionListener: OnboardingRouter?
        get() = activity as? OnboardingRouter

    private val binding: FragmentOnboardingWelcomeBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding and subscriptions are released here,
        // and clear leaves the container usable for the next onViewCreated.
        _binding = null
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.setStatusBarColor(Color.TRANSPARENT, isAppearanceLight = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        applyCtaMargin()
        binding.ctaButton.setThrottledFunctionClickListener {
            // The clicked view's id is passed so the view model can check which button fired.
            viewModel.onCtaClicked(it.id)
        }
    }

    private fun observeViewModel() {
        viewModel
            .actions()
            .subscribe(this::handleAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleAction(action: OnboardingWelcomeViewModelAction) {
        when (action) {
            ContinueAction -> actionListener?.navigateToLocation()
        }
    }

    private fun applyCtaMargin() {
        with(binding.ctaButton) {
            ViewCompat.setOnApplyWindowInsetsListener(this, this@OnboardingWelcomeFragment::applyBottomMargin)
            requestInsetsWhenAttached()
        }
    }

    // Keeps the CTA button above the navigation bar
    private fun applyBottomMargin(
        view: View,
        windowsInsetsCompat: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val bottomInset = windowsInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        when (val layoutParams = view.layoutParams) {
            is ConstraintLayout.LayoutParams -> {
                // The margin is the resource dimension plus the navigation bar height, for example
                // 24 px plus 48 px gives 72 px. Setting the params again makes the view lay out
                // anew.
                layoutParams.bottomMargin = viewModel.getCtaMarginBottom() + bottomInset
                view.layoutParams = layoutParams
            }

            else -> {
                Timber.w("Unable to update LayoutParams since the class is not matching: ${view.layoutParams}")
            }
        }
        // The insets are returned unchanged, so the navigation-bar inset is not consumed.
        return windowsInsetsCompat
    }

    companion object {

        fun create() = OnboardingWelcomeFragment()
    }
}
