/*
 * Hosts the push-notification step of onboarding. It embeds a PushNotificationsFragment for
 * picking tags, forwards that fragment's state stream to OnboardingPushViewModel, and reacts to
 * the actions the view model emits. Button clicks go to the view model by view id. The view model
 * answers with FinishAction, which sends the hosting router to the welcome screen, or with
 * RequestPermissionAction, which runs the permission flow here and reports the outcome back. The
 * binding and the subscriptions live only between onCreateView and onDestroyView.
 */
package ui.onboarding.push

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import ui.binding.OnboardingPushBaseBinding
import com.onesignal.OneSignal
import app.extensions.addTo
import app.extensions.setStatusBarColor
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import onboardingui.OnboardingRouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pushsettings.PushNotificationsFragment
import timber.log.Timber

class OnboardingPushFragment : Fragment() {

    private val viewModel: OnboardingPushViewModel by viewModel()
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: OnboardingPushBaseBinding? = null
    private val disposables = CompositeDisposable()

    /**
     * Null when the activity does not implement OnboardingRouter, in which case finishing does
     * nothing.
     */
    private val onboardingHost: OnboardingRouter?
        get() = activity as? OnboardingRouter

    private val requireBinding: OnboardingPushBaseBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingPushBaseBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear, unlike dispose, leaves the container reusable, so a recreated view can subscribe
        // again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.setStatusBarColor(Color.TRANSPARENT, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribes first because the view model's actions come from a PublishSubject, and
        // actions emitted before a subscription exists are dropped.
        observeActions()

        requireBinding.setEnabled(viewModel.isPermissionDenied())
        // Each listener passes the clicked view's id, which the view model matches against the
        // save and skip button ids.
        listOf(
            requireBinding.skipButton,
            requireBinding.saveButton
        ).forEach { it.setThrottledFunctionClickListener { viewModel.handleUiAction(it.id) } }

        // On first creation this adds the child fragment, seeded with the current tags. After
        // recreation the FragmentManager restores the child, so only its state stream is rebound
        // to the view model.
        if (savedInstanceState == null) {
            showPushTagsFragment(viewModel.getActivePushNotificationTags())
        } else {
            (childFragmentManager.findFragmentById(requireBinding.container.id) as? PushNotificationsFragment)
                ?.let { viewModel.bindUiEvents(it.observeState()) }
        }
    }

    private fun showPushTagsFragment(activePushNotificationTags: Set<String>) {
        val pushNotificationsFragment =
            PushNotificationsFragment.create(activePushNotificationTags)
        childFragmentManager.commit {
            replace(
                requireBinding.container.id,
                pushNotificationsFragment
            )
        }
        viewModel.bindUiEvents(pushNotificationsFragment.observeState())
    }

    private fun observeActions() {
        viewModel.observeActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: OnboardingPushViewModelAction) {
        when (action) {
            is FinishAction -> finishOnboarding()
            is RequestPermissionAction -> requestNotificationPermission()
        }
    }

    private fun finishOnboarding() = onboardingHost?.navigateToWelcome()

    /**
     * Below Android 13 there is no runtime prompt, so a grant is reported directly. When a
     * rationale would be shown, it finishes without prompting, tracking or saving tags. Otherwise
     * OneSignal prompts, and its result goes to onPermissionResult, which tracks, saves and
     * finishes.
     */
    private fun requestNotificationPermission() {
        val hasPermission = hasNotificationPermission()
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> viewModel.onPermissionResult(
                true
            )

            hasPermission -> viewModel.finishWithoutPermission()

            else -> OneSignal.promptForPushNotifications(false, viewModel::onPermissionResult)
        }
    }

    // On Android 13+ reports whether the system would show a rationale for the notification permission.
    private fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            false
        }
    }

    companion object {
        fun create() = OnboardingPushFragment()
    }
}
