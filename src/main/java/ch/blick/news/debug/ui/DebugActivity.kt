/*
 * Shows a debug screen that draws one snapshot of state from DebugViewModel and sends each switch
 * toggle and button click back to it. The view model answers through its actions stream, and
 * handleViewModelAction turns each action into a toast, a clipboard copy, a dialog, a share
 * chooser, a storage-framework save picker or a process restart. onCreate registers the result
 * launcher and subscribes to actions before it inflates the layout. None of the action handlers
 * touch the binding, so an action that arrives before inflation does not fail. onDestroy
 * unregisters the launcher and clears the subscription.
 */
package ch.blick.news.debug.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.extensions.addTo
import app.extensions.launchSafely
import app.extensions.setThrottledFunctionClickListener
import app.extensions.startActivitySafely
import ui.action.CopyToClipboardAction
import ui.action.CreateLogcatFileOnStorageFrameworkAction
import ui.action.DebugViewModelAction
import ui.action.NoneAction
import ui.action.ShowChangePianoEnvironmentDialogAction
import ui.action.ShowToastAction
import ui.action.ShareFileAction
import binding.DebugBinding as ActivityDebugBinding
import ui.binding.DebugResetSydaNoBinding as DialogDebugResetWelcomeAdBinding
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DebugActivity : AppCompatActivity() {

    /**
     * Holds the subscription to the view model's actions; onDestroy clears it so the stream no
     * longer calls back into a destroyed activity.
     */
    private val disposables = CompositeDisposable()
    /**
     * Koin resolves this lazily, so the view model is first obtained when observeViewModel reads
     * it in onCreate.
     */
    private val viewModel: DebugViewModel by viewModel()

    private lateinit var binding: ActivityDebugBinding

    /**
     * Opens the system save-document picker for the logcat export; every result is routed to
     * handleCreateLogcatFileOnStorageFrameworkActivityResult.
     */
    private lateinit var createLogcatFileActivityResult: ActivityResultLauncher<Intent>

    companion object {
        internal fun getIntent(context: Context): Intent {
            return Intent(context, DebugActivity::class.java)
        }

        // Used for the reset dialog inputs, so the view model gets values without surrounding
        // whitespace, for example "  home " becomes "home".
        fun EditText.getTrimmedText(): String = text.toString().trim()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Activity Result API requires registration before the activity reaches STARTED, which
        // is why this happens in onCreate and not when an export is requested.
        createLogcatFileActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleCreateLogcatFileOnStorageFrameworkActivityResult(it)
        }
        observeViewModel()
        initBinding()
    }

    override fun onDestroy() {
        super.onDestroy()

        createLogcatFileActivityResult.unregister()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The up arrow enabled in initBinding closes this screen and returns to whatever
            // screen is beneath it.
            item.itemId == android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel() {
        // Timber::e only logs errors. In RxJava an error ends the stream, so after one error no
        // further actions reach this screen.
        viewModel
            .actions
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun initBinding() {
        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        title = getString(R.string.debug_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // bindLayout is called only here, so the views show the state as it was when the screen
        // was created; later toggles change a switch on screen without rebinding.
        bindLayout(viewModel.getDebugState())
        setupClickListeners()
        setupSwitchListeners()
    }

    //region bind

    private fun bindLayout(layout: Layout) {
        binding.apply {
            clientId.text = layout.clientId
            oneSignalUserId.text = layout.oneSignalUserId
            isLoggingEnabled.text = layout.isLoggingEnabledText
            // Each visibility flag maps true to VISIBLE and false to GONE, so hidden sections take
            // up no space.
            debugLogsLogcatRecordingLayout.visibility = when (layout.isLogcatRecordingVisible) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            recordLogs.isChecked = layout.isLogcatRecordingEnabled
            debugLogsLogcatExportLayout.visibility = when (layout.isExportLogsButtonVisible) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            currentPianoEnvironment.text = layout.currentPianoEnvironmentName
            lorronoAdDebugModeSwitch.isChecked = layout.isLorronoAdDebugModeChecked
            // One flag controls both the explanatory text and the Google Play Services switch, so
            // the two always appear or disappear together.
            debugSubscriptionGooglePlayServicesText.visibility = when (layout.isGooglePlayServicesSwitchVisible) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            googlePlayServicesSwitch.apply {
                isChecked = layout.isGooglePlayServicesEnabledSwitchChecked
                visibility = when (layout.isGooglePlayServicesSwitchVisible) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
            forceUsingSkuDetailsFeatureSwitch.isChecked = layout.isForceUsingSkuDetailsFeatureSwitchChecked
            dalviRixViewSwitch.isChecked = layout.isDalviRixViewSwitchChecked
        }
    }

    private fun bindResetSydaNoDialog(
        binding: DialogDebugResetWelcomeAdBinding,
        layout: Layout.ResetSydaNoDialog
    ) {
        binding.apply {
            categoryInput.setText(layout.category)
            pageTypeInput.setText(layout.pageType)
            placementAliasInput.setText(layout.placementOrAlias)
        }
    }
    //endregion

    //region state

    private fun restartApp() {
        // If no launch intent exists, componentName is null and is passed on as null.
        // makeRestartActivityTask clears the task for the launcher activity. startActivity is
        // called before exit(0) so that the launch is handed to the system before the process ends
        // and the app starts again in a fresh process.
        val packageManager = packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        val componentName = intent?.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    private fun createLogcatFile(mimeType: String, title: String) {
        // CATEGORY_OPENABLE limits the picker to locations that can be opened as a stream.
        // EXTRA_TITLE suggests the file name, and mimeType sets the document type.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_TITLE, title)
        createLogcatFileActivityResult.launchSafely(intent)
    }

    private fun handleCreateLogcatFileOnStorageFrameworkActivityResult(activityResult: ActivityResult) {
        // Any result code other than RESULT_OK is logged as a cancellation. An OK result with no
        // URI is logged as an error and nothing is saved.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val fileUri = activityResult.data?.data
            if (fileUri == null) {
                Timber.e("Unable to proceed exporting the logcat because the file is missing on the storage framework!")
                return
            }
            // The view model writes the logcat to the URI the user picked.
            viewModel.saveLogcatToUri(fileUri)
        } else {
            Timber.d("User cancelled logcat file creation on the storage framework")
        }
    }
    //endregion

    //region ui

    private fun showToastMessage(message: String) {
        Toast.makeText(
            this,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showToastResId(@StringRes messageResId: Int) {
        Toast.makeText(
            this,
            messageResId,
            Toast.LENGTH_LONG
        ).show()
    }

    private fun shareFile(fileUri: Uri) {
        // The file is attached as a content stream with a text/plain type, and the chooser lets
        // the user pick the receiving app each time.
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_STREAM, fileUri)
        val activityIntent = Intent.createChooser(shareIntent, "Share using")
        startActivitySafely(activityIntent)
    }

    private fun showPianoEnvironmentDialog(pianoEnvironmentNames: List<String>) {
        // which is the index of the tapped row in pianoEnvironmentNames; tapping the third name
        // passes 2, so the view model must index the same list order.
        val handleDialogInteraction = DialogInterface.OnClickListener { _, which ->
            viewModel.onPianoEnvironmentSelected(which)
        }
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.debug_piano_environment_dialog_title)
            .setItems(pianoEnvironmentNames.toTypedArray(), handleDialogInteraction)
            .create()
        dialog.show()
    }

    private fun showResetSydaNoDialog(resetSydaNoDialog: Layout.ResetSydaNoDialog) {
        val bindingDialog = DialogDebugResetWelcomeAdBinding.inflate(LayoutInflater.from(this))

        // The inputs are filled with the view model's stored values before the dialog opens, so
        // the user edits the current values and does not retype them.
        bindResetSydaNoDialog(bindingDialog, resetSydaNoDialog)
        val dialog = AlertDialog.Builder(this)
            .setView(bindingDialog.root)
            .setTitle(R.string.debug_lorrono_ad_reset_welcome_ad_dialog_title)
            .setPositiveButton(R.string.debug_action_reset) { _, _ ->
                val category = bindingDialog.categoryInput.getTrimmedText()
                // The three trimmed inputs are passed in order category, page type, placement or
                // alias. Cancelling or dismissing the dialog calls nothing.
                val domain = bindingDialog.pageTypeInput.getTrimmedText()
                val topicOrAdSection = bindingDialog.placementAliasInput.getTrimmedText()
                viewModel.resetSydaNo(category, domain, topicOrAdSection)
            }
            .create()
        dialog.show()
    }
    //endregion

    //region listeners

    private fun setupSwitchListeners() {
        // By the time a click listener runs, the switch has already toggled, so each listener
        // reports the new checked state, for example true right after turning a switch on.
        binding.forceUsingSkuDetailsFeatureSwitch.setThrottledFunctionClickListener {
            viewModel.onForceUsingSkuDetailsFeatureSwitchChanged(binding.forceUsingSkuDetailsFeatureSwitch.isChecked)
        }
        binding.googlePlayServicesSwitch.setThrottledFunctionClickListener {
            viewModel.onGooglePlayServicesSwitchChanged(binding.googlePlayServicesSwitch.isChecked)
        }
        binding.lorronoAdDebugModeSwitch.setThrottledFunctionClickListener {
            viewModel.onLorronoAdDebugModeSwitchChanged(binding.lorronoAdDebugModeSwitch.isChecked)
        }
        binding.dalviRixViewSwitch.setThrottledFunctionClickListener {
            viewModel.onDalviRixViewSwitchChanged(binding.dalviRixViewSwitch.isChecked)
        }
        binding.recordLogs.setThrottledFunctionClickListener {
            viewModel.onLogcatRecordingSwitchChanged(binding.recordLogs.isChecked)
        }
    }

    private fun setupClickListeners() {
        // All five buttons share one handler, and the view model tells them apart by view id, so
        // adding a button here also requires the view model to handle its id.
        listOf(
            binding.debugCopyClientIdButton,
            binding.debugCopyOneSignalUserIdButton,
            binding.debugChangePianoEnvironmentButton,
            binding.debugLorronoAdResetWelcomeAdBtn,
            binding.debugLogsLogcatExportBtn
        ).forEach { view ->
            view.setThrottledFunctionClickListener {
                val viewResId = view.id
                viewModel.onDebugButtonClick(viewResId)
            }
        }
    }
    //endregion

    //region models

    data class Layout(
        val clientId: String,
        val currentPianoEnvironmentName: String,
        val isExportLogsButtonVisible: Boolean,
        val isForceUsingSkuDetailsFeatureSwitchChecked: Boolean,
        val isGooglePlayServicesEnabledSwitchChecked: Boolean,
        val isGooglePlayServicesSwitchVisible: Boolean,
        val isLogcatRecordingEnabled: Boolean,
        val isLogcatRecordingVisible: Boolean,
        val isLoggingEnabledText: String,
        val isLorronoAdDebugModeChecked: Boolean,
        val isDalviRixViewSwitchChecked: Boolean,
        val oneSignalUserId: String?,
    ) {
        /**
         * Holds the prefill values for the reset dialog; null fields give empty inputs.
         */
        data class ResetSydaNoDialog(
            val category: String?,
            val pageType: String?,
            val placementOrAlias: String?,
        )
    }
    //endregion

    //region action handler

    private fun handleViewModelAction(action: DebugViewModelAction) {
        // Turns each view model action into a UI effect. NoneAction is handled as a request to
        // restart the app, and any other action type is ignored.
        when (action) {
            is ShowToastAction -> showToastMessage(action.message)
            is CopyToClipboardAction -> copyToClipboard(action.label, action.text)
            is CreateLogcatFileOnStorageFrameworkAction -> createLogcatFile(action.mimeType, action.title)
            is ShareFileAction -> shareFile(action.uri)
            is ShowChangePianoEnvironmentDialogAction -> showPianoEnvironmentDialog(action.pianoEnvironmentNames)
            is ShowResetSydaNoDialogAction -> showResetSydaNoDialog(action.layout)
            NoneAction -> restartApp()
            else -> Unit // no-op
        }
    }

    private fun copyToClipboard(label: String, text: String) {
        // The label is a description of the clip, and the text is the content that is pasted; the
        // toast confirms the copy to the user.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        showToastResId(R.string.debug_copied_text_to_clipboard)
    }
    //endregion
}
