/*
 * Shows a one-button onboarding screen that asks for fine location permission and then moves on to
 * the push notification step. A click goes to the view model, which emits RequestPermissionAction.
 * The fragment answers by launching the permission request. The request's result calls
 * onContinueClicked, which emits CloseAction, and the fragment then asks the host activity to
 * navigate on. The binding and the action subscription last only as long as the view, while the
 * permission launcher lasts for the whole fragment, from onCreate to onDestroy.
 */
package belbeno

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.extensions.addTo
import app.extensions.launchSafely
import app.extensions.setStatusBarColor
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import onboardingui.OnboardingRouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import ui.binding.ButtonBaseBinding

class BelbeNoFragment : Fragment() {
    companion object {
        fun newInstance(): BelbeNoFragment {
            return BelbeNoFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads below rely on being
     * called inside that window.
     */
    private var binding: ButtonBaseBinding? = null
    /**
     * Assigned in onCreate, before the view exists and so before any click can reach
     * requestLocationPermission.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Holds the action subscription; it is cleared rather than disposed so that a recreated view
     * can add a new subscription to it.
     */
    private val disposables = CompositeDisposable()
    private val viewModel by viewModel<BelbeNoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ButtonBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        requestPermissionLauncher.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing ends the subscription with the view, so actions are not handled while no view
        // exists.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        requireActivity().window.setStatusBarColor(color = Color.TRANSPARENT, isAppearanceLight = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here ties action handling to the view's lifetime; actions emitted while
        // nothing is subscribed are lost.
        observeViewModelActions()
        binding!!.button.setThrottledFunctionClickListener {
            viewModel.onViewClicked(it.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                viewModel.onContinueClicked()
            }
    }

    /**
     * Yields null when the host activity does not implement OnboardingRouter, and then
     * finishOnboarding does nothing.
     */
    private fun getCallbacks(): OnboardingRouter? =
        activity as? OnboardingRouter


    private fun handleViewModelAction(action: ViewModelAction) {
        // Any other action type matches no branch and is ignored.
        when {
            action is CloseAction -> finishOnboarding()
            action is RequestPermissionAction -> requestLocationPermission()
        }
    }

    private fun finishOnboarding() {
        getCallbacks()?.navigateToPushNotifications()
    }

    private fun requestLocationPermission() {
        requestPermissionLauncher.launchSafely(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun observeViewModelActions() {
        viewModel
            .observeActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }
}
