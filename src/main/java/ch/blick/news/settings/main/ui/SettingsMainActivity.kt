package ch.blick.news.settings.main.ui

import abo.AboDialog
import actions.SettingsMainViewModelAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.settings.pushnotifications.ui.SettingsPushNotificationsActivity
import ch.blick.news.settings.startscreen.ui.SettingsStartScreenActivity
import com.google.android.material.snackbar.Snackbar
import databinding.SettingsMainBinding
import extensions.addTo
import extensions.debounceClick
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prompt.PromptTitle
import push.PushManager
import share.ShareHelper
import subscription.SubscriptionRepository
import timber.log.Timber

class SettingsMainActivity : AppCompatActivity() {
    private val repository: SubscriptionRepository by inject()
    private val pushManager: PushManager by inject()

    private lateinit var binding: SettingsMainBinding

    private val shareHelper: ShareHelper by inject()

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val viewModel: SettingsMainViewModel by viewModel()

    companion object {
        fun createIntent(
            context: Context,
        ) = Intent(context, SettingsMainActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewModel = viewModel.layout

        setupToolbar()
        bindLayoutClicks()
        observeViewModelActions()

        // The registration must happen in onCreate, before the activity is started, or the result
        // launcher cannot be created; the empty callback means a permission answer triggers
        // nothing on this screen.
        pushManager.registerForPermissionResult(this, {})
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing in onDestroy ends both the actions stream and any restoreSubscription call
        // still running, so neither callback can touch binding or start an activity after the
        // activity is gone.
        disposables.clear()
        viewModel.onActivityDestroyed()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.settings_main_title)
        supportActionBar?.n(true)
    }

    private fun bindLayoutClicks() {
        listOf(
            binding.layoutButtonPushnotifications,
            binding.layoutButtonStartScreen,
            binding.layoutButtonAppearanceOptions,
            binding.layoutButtonRestoreSubscription,
        ).forEach {
            // Each button sends only its view id, so the view model decides what a tap does; a new
            // button must be added both to this list and to the view model's id handling.
            it.debounceClick { viewModel.onLayoutClick(it.id) }
        }
    }

    private fun observeViewModelActions() {
        viewModel
            .actions
            .subscribe(
                { action -> action.handle() },
                { throwable -> logError(throwable) }
            ).addTo(disposables)
    }

    private fun SettingsMainViewModelAction.handle() {
        // The when has no else branch, so an action type not listed here is silently ignored.
        when {
            this is SettingsMainViewModelAction.SharePrompt -> showSharePrompt(title, message)
            this is SettingsMainViewModelAction.RequestPushPermission -> requestPushPermission()
            this is SettingsMainViewModelAction.RestoreSubscription -> restoreSubscription(pageMetaData)
            this is SettingsMainViewModelAction.OpenPushSettings -> openPushSettings()
            this is SettingsMainViewModelAction.OpenStartScreenSettings -> openStartScreenSettings()
            this is SettingsMainViewModelAction.ShowAboShopDialog -> showAboShopDialog()
            this is SettingsMainViewModelAction.ShowSnackbar -> showSnackbar(message)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    private fun restoreSubscription(pageMetaData: Metadata?) {
        // The result is subscribed here rather than in the view model, so it is tied to this
        // activity's disposables and dropped if the screen is destroyed first.
        repository.restoreSubscription(this, pageMetaData)
            .subscribe(
                { Timber.d("Login success") },
                { throwable -> logError(throwable) }
            ).addTo(disposables)
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun showSnackbar(value: String) {
        Snackbar.make(
            binding.root,
            value,
            Snackbar.LENGTH_LONG
        ).j()
    }

    private fun requestPushPermission() {
        pushManager.requestPermission(this)
    }

    private fun showSharePrompt(title: PromptTitle, message: String) {
        shareHelper.showPrompt(this, title, message)
    }

    private fun showAboShopDialog() {
        // The positive button is forwarded back to the view model, which decides what follows.
        AboDialog { viewModel.onAboShopPositiveButtonClicked() }.t2(supportFragmentManager, null)
    }

    private fun openStartScreenSettings() {
        startActivity(SettingsStartScreenActivity.getIntent(this))
    }

    private fun openPushSettings() {
        startActivity(SettingsPushNotificationsActivity.getIntent(this))
    }

    /**
     * Bound through viewModel.layout; each flag decides whether the matching button is shown.
     */
    data class SettingsMainLayout(
        val isRestoreSubscriptionVisible: Boolean,
        val isStartScreenButtonVisible: Boolean,
    )
}
