/*
 * Runs the push-notification settings screen: it inflates the layout, embeds a
 * PushNotificationsFragment and wires it to PushNotificationsViewModel through RxJava streams. The
 * view model's streams drive the loading indicator, the Em24 button, the system-settings banner
 * and whether the switches are enabled. Its action stream makes the activity open app settings,
 * request the notification permission, show the Em24 dialog or reload the fragment. Permission
 * results and the fragment's state stream flow back into the view model. All subscriptions share
 * one CompositeDisposable, which is cleared in onDestroy.
 */
package ch.blick.news.settings.pushnotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import ch.blick.news.fr.R
import com.google.android.material.appbar.MaterialToolbar
import com.onesignal.OneSignal
import binding.SettingsPushNotificationsBinding as ActivitySettingsPushNotificationsBinding
import pushnotifications.em24.PushNotificationsEm24DialogFragment
import app.extensions.addTo
import app.extensions.getColorOrZero
import app.extensions.isTitleCentered
import app.extensions.setNavigationIconTint
import app.extensions.setThrottledFunctionClickListener
import app.settings2.AppSettingsOpener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pushsettings.PushNotificationsFragment
import timber.log.Timber
import app.ui.blocks.PlainBlockType as OpenAppSettingsAction
import app.ui.blocks.PushNotificationsViewModel
// A switch turned while the permission is missing asks for it (LinkBlockType); a denial resets the switches (ButtonBlockType).
import app.ui.blocks.ButtonBlockType as RefreshFragmentAction
import app.ui.blocks.LinkBlockType as RequestPermissionAction
import app.ui.blocks.BlockType as SettingsPushNotificationsViewModelAction
import app.ui.blocks.ImageBlockType as ShowEm24DialogAction

class SettingsPushNotificationsActivity : AppCompatActivity() {

    private val viewModel: PushNotificationsViewModel by viewModel()

    private val navigator: AppSettingsOpener by inject()

    /**
     * Holds every subscription made in onCreate, so clearing it in onDestroy stops all streams
     * from reaching this activity's views.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private lateinit var binding: ActivitySettingsPushNotificationsBinding
    /**
     * Assigned in setupFragment and read by the switches observer and the reload action.
     */
    private lateinit var pushNotificationsFragment: PushNotificationsFragment

    companion object {
        /**
         * The intent carries no extras; the screen loads all its state from the view model.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsPushNotificationsActivity::class.java)
        }
    }

    /**
     * Order matters here: configureBinding must run before any observer because they all touch
     * binding, and setupFragment must run before observeAllSwitchesEnabled because its subscriber
     * calls the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureBinding()
        observeViewModelActions(viewModel.observeActions())
        setupFragment()
        observeLoadingVisible(viewModel.observeLoadingVisible())
        observeEm24ButtonVisible(viewModel.observeEm24Status())
        observeSystemSettingsBanner(viewModel.observeSystemSettingsBannerVisible())
        observeAllSwitchesEnabled(viewModel.areAllSwitchesEnabledObservable)

        binding.settingsPushNotificationsGoToSystemSettingsBannerButton.setThrottledFunctionClickListener {
            viewModel.onOpenSettings()
        }
        // The button text is read once here, not on each click
        val source = binding.settingsPushNotificationsEm24Button.text?.toString() ?: ""
        binding.settingsPushNotificationsEm24Button.setThrottledFunctionClickListener {
            viewModel.onButtonClicked(source)
        }
        // Called only after every stream is subscribed and both click listeners are set, so
        // anything the view model emits from here on finds a subscriber.
        viewModel.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cleared before the view model is told to stop.
        disposables.clear()
        viewModel.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in configureBinding just closes this screen and does not
            // navigate to a parent activity.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, including from system settings
        // where the user may have changed the permission, so the view model gets the current
        // rationale flag.
        viewModel.onPermissionChanged(shouldShowNotificationRationale())
    }

    private fun observeAllSwitchesEnabled(areAllSwitchesEnabledObservable: io.reactivex.rxjava3.core.Observable<Boolean>) {
        // doOnNext runs before the subscriber, so the container's alpha changes before the
        // fragment's switches are toggled. An error is only logged, and it ends this stream.
        areAllSwitchesEnabledObservable
            .doOnNext { isEnabled -> setContentAlpha(isEnabled) }
            .subscribe(
                { isEnabled -> pushNotificationsFragment.setAllEnabled(isEnabled) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    private fun observeLoadingVisible(isLoadingVisibleObservable: io.reactivex.rxjava3.core.Observable<Boolean>) {
        isLoadingVisibleObservable
            .subscribe(
                { isVisible -> setIsLoadingVisible(isVisible) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    private fun observeSystemSettingsBanner(isSystemSettingsBannerVisibleObservable: io.reactivex.rxjava3.core.Observable<Boolean>) {
        isSystemSettingsBannerVisibleObservable
            .subscribe(
                { isVisible -> setIsGoToSystemSettingsBannerVisible(isVisible) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    private fun refreshPushNotificationsFragment() {
        val fragment = pushNotificationsFragment
        fragment.reload()
    }

    private fun observeViewModelActions(actions: io.reactivex.rxjava3.core.Observable<SettingsPushNotificationsViewModelAction>) {
        actions
            .subscribe(
                { action -> handleViewModelAction(action) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    private fun observeEm24ButtonVisible(isPushNotificationsEm24ButtonVisibleObservable: io.reactivex.rxjava3.core.Observable<Boolean>) {
        isPushNotificationsEm24ButtonVisibleObservable
            .subscribe(
                { isVisible -> setIsPushNotificationsEm24ButtonVisible(isVisible) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: SettingsPushNotificationsViewModelAction) {
        // The when is used as a statement, so any other BlockType subtype is ignored. For example,
        // an emitted LinkBlockType leads to requestNotificationPermission.
        when (action) {
            is OpenAppSettingsAction -> openNavigator()
            is RequestPermissionAction -> requestNotificationPermission()
            is ShowEm24DialogAction -> showInfoDialog()
            is RefreshFragmentAction -> refreshPushNotificationsFragment()
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so on older versions
     * this always returns false.
     */
    private fun shouldShowNotificationRationale(): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)
        } else {
            false
        }
    }

    private fun requestNotificationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // When Android would show a rationale, the activity does not prompt and leaves the
            // next step to the view model's onAllowClicked.
            if (shouldShowNotificationRationale()) {
                viewModel.onAllowClicked()
            } else {
                // The rationale flag is read again inside the callback, after the user has
                // answered, because the answer can change it.
                OneSignal.promptForPushNotifications(false) { isGranted ->
                    submitPermissionResult(isGranted, shouldShowNotificationRationale())
                }
            }
        } else {
            // Below API 33 notifications need no runtime grant, so the result is reported as
            // granted with no rationale.
            submitPermissionResult(true, false)
        }
    }

    private fun submitPermissionResult(isGranted: Boolean, showRequestPushNotificationsPermissionRationale: Boolean) {
        viewModel.onPermissionResult(isGranted, showRequestPushNotificationsPermissionRationale)
    }

    private fun setupFragment() {
        // The fragment is built from the view model's active tags, and its state stream is handed
        // back to the view model, closing the loop between the switches and the model.
        pushNotificationsFragment = PushNotificationsFragment.create(viewModel.getActiveTags())
        supportFragmentManager.commit {
            // replace instead of add, so the container holds only this fragment instance.
            replace(binding.settingsPushNotificationsContainer.id, pushNotificationsFragment)
        }
        viewModel.onPushNotificationsUiEvent(pushNotificationsFragment.observeState())
    }

    private fun configureBinding() {
        // binding is assigned and the content view is attached before any view is read.
        binding = ActivitySettingsPushNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.settingsPushNotificationsToolbar)
        setupToolbar()
        // The title is set after setSupportActionBar, so it goes to the toolbar just installed as
        // the action bar.
        title = getString(R.string.settings_push_notifications_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupToolbar() {
        val toolbar: MaterialToolbar = binding.settingsPushNotificationsToolbar
        toolbar.isTitleCentered = true
        // abc_ic_ab_back_material is the AppCompat back arrow, shown here in place of the default
        // up icon.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationIconTint(
            toolbar.context.getColorOrZero(R.color.settings_push_notifications_toolbar_icon_color),
        )
        toolbar.setTitleTextAppearance(
            toolbar.context,
            R.style.SettingsPushNotificationsToolbarTextStyle,
        )
    }

    private fun openNavigator() {
        navigator.openAppSettings(this)
    }

    private fun showInfoDialog() {
        PushNotificationsEm24DialogFragment
            .create()
            .show(supportFragmentManager, PushNotificationsEm24DialogFragment::class.simpleName)
    }

    private fun setContentAlpha(isEnabled: Boolean) {
        // Disabled content stays visible but dimmed: false gives 0.6 opacity, and true restores
        // full opacity 1.0. Alpha does not block touches; setAllEnabled in the same observer
        // handles that.
        binding.settingsPushNotificationsContainer.alpha = if (isEnabled) 1f else 0.6f
    }

    private fun setIsGoToSystemSettingsBannerVisible(isSystemSettingsBannerVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden banner takes up no layout space.
        binding.settingsPushNotificationsGoToSystemSettingsBannerLinearLayout.visibility =
            if (isSystemSettingsBannerVisible) View.VISIBLE else View.GONE
    }

    private fun setIsLoadingVisible(isLoadingVisible: Boolean) {
        // The loading indicator follows the view model's stream directly, with no delay or
        // debounce.
        binding.settingsPushNotificationsLoadingIndicator.visibility =
            if (isLoadingVisible) View.VISIBLE else View.GONE
    }

    private fun setIsPushNotificationsEm24ButtonVisible(isPushNotificationsEm24ButtonVisible: Boolean) {
        // Hiding the button does not remove its click listener; it only stops the button from
        // being shown or laid out.
        binding.settingsPushNotificationsEm24Button.visibility =
            if (isPushNotificationsEm24ButtonVisible) View.VISIBLE else View.GONE
    }
}
