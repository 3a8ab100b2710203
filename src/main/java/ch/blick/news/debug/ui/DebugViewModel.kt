/*
 * Backs a debug screen: it builds a DebugActivity.Layout snapshot from configuration, preferences
 * and device info, and tells the view what to do through a single actions stream. Each switch
 * handler writes its preference and then emits NoneAction, so the view can call getDebugState
 * again. Button clicks are routed by view id to actions such as a clipboard copy, a dialog or a
 * file-save request. Logcat export takes two steps: the view first gets
 * CreateLogcatFileOnStorageFrameworkAction, then passes the chosen Uri to saveLogcatToUri, which
 * ends in a ShareFileAction.
 */
package ch.blick.news.debug.ui

import app.extensions.addTo
import buildinfo.Configuration
import app.logcat.LogcatExporter
import android.net.Uri
import androidx.lifecycle.ViewModel
import ui.action.CopyToClipboardAction
import ui.action.CreateLogcatFileOnStorageFrameworkAction
import ui.action.DebugViewModelAction
import ui.action.NoneAction
import ui.action.ShareFileAction
import ui.action.ShowChangePianoEnvironmentDialogAction
import ui.action.ShowToastAction
import ch.blick.news.fr.R
import com.onesignal.OneSignal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import ad.ResetSydaNoUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import storage.prefs.AppPreferences
import app.resources.DeviceIdProvider
import app.billing2.PlayServicesChecker
import app.config4.PianoConfigProvider.Configs.PreProductionHolder
import app.config4.PianoConfigProvider.Configs.ProductionHolder
import app.config4.PianoConfigProvider.Configs.StagingHolder
import app.config4.PianoConfigProvider.PianoEnvironment

internal class DebugViewModel(
    private val configuration: Configuration,
    private val deviceIdProvider: DeviceIdProvider,
    private val exportLogcatToFileUseCase: LogcatExporter,
    private val playServicesAvailabilityChecker: PlayServicesChecker,
    private val preference: AppPreferences,
    private val resetSydaNoUseCase: ResetSydaNoUseCase,
) : ViewModel() {

    /**
     * Computed on first access only, then reused by getDebugState and copyClientId.
     */
    private val clientId: String by lazy { deviceIdProvider.getDeviceId() }

    /**
     * Read once from OneSignal on first access; null if there is no device state or no token yet,
     * and lazy keeps that null for the rest of this view model's life.
     */
    private val pushNotificationToken: String? by lazy {
        OneSignal.getDeviceState()?.pushToken
    }

    /**
     * A PublishSubject delivers only to current subscribers, so any action emitted while the view
     * is not subscribed is lost.
     */
    private val actionsSubject = PublishSubject.create<DebugViewModelAction>()
    private val disposables = CompositeDisposable()

    /**
     * hide() exposes a plain Observable, so callers cannot cast it back to the subject and push
     * actions themselves.
     */
    val actions: Observable<DebugViewModelAction> = actionsSubject.hide()

    /**
     * Builds a new snapshot on every call and turns each nullable preference into false when
     * unset; throws if the current piano configuration is not one of the three known holders.
     */
    fun getDebugState(): DebugActivity.Layout =
        DebugActivity.Layout(
            clientId = clientId,
            currentPianoEnvironmentName = getPianoEnvironmentName(),
            isExportLogsButtonVisible = configuration.logging.isLogcatRecordingEnabled,
            isForceUsingSkuDetailsFeatureSwitchChecked = preference.isBillingDisabled ?: false,
            isGooglePlayServicesEnabledSwitchChecked = playServicesAvailabilityChecker.isEnabledInPreferences() ?: false,
            isGooglePlayServicesSwitchVisible = isPlayServicesAvailable(),
            isLogcatRecordingEnabled = configuration.logging.isLogcatRecordingEnabled,
            isLogcatRecordingVisible = configuration.logging.isEnabled,
            isLoggingEnabledText = configuration.logging.isEnabled.toString(),
            isLorronoAdDebugModeChecked = preference.isLorronoAdDebugModeEnabled ?: false,
            isDalviRixViewSwitchChecked = preference.isDalviRixViewEnabled ?: false,
            oneSignalUserId = getPushNotificationTokenText(),
        )

    /**
     * Display text only; copyPushToken copies an empty string instead of this fallback.
     */
    fun getPushNotificationTokenText() = pushNotificationToken ?: "Unable to load token."

    /**
     * View ids not listed here are ignored.
     */
    fun onDebugButtonClick(viewId: Int) {
        when (viewId) {
            R.id.debug_logs_logcat_export_btn -> exportLogcat()
            R.id.debug_change_piano_environment_button -> emitPianoEnvironments()
            R.id.debug_copy_client_id_button -> copyClientId()
            R.id.debug_copy_one_signal_user_id_button -> copyPushToken()
            R.id.debug_lorrono_ad_reset_welcome_ad_btn -> emitSydaNoReset()
        }
    }

    /**
     * Decides whether the Play Services switch is shown at all.
     */
    fun isPlayServicesAvailable() = playServicesAvailabilityChecker.isAvailable()

    fun onForceUsingSkuDetailsFeatureSwitchChanged(isChecked: Boolean) = applyFirstFlag(isChecked)

    fun onLogcatRecordingSwitchChanged(isChecked: Boolean) = applyLogcatRecording(isChecked)

    fun onDalviRixViewSwitchChanged(isChecked: Boolean) {
        preference.isDalviRixViewEnabled = isChecked
        emitState()
    }

    /**
     * Second export step, after the view has obtained a Uri. On success it emits ShareFileAction
     * for the same Uri, and errors are only logged. The subscription is held so onCleared can
     * dispose it.
     */
    fun saveLogcatToUri(uri: Uri) {
        exportLogcatToFileUseCase(uri).subscribe({
            emitOpenUri(uri)
        }, Timber::e).addTo(disposables)
    }

    private fun exportLogcat() =
        emitSaveFile(mimeLogFileType, logFileNameDefault)

    /**
     * Indexes follow PianoEnvironment.values() order, the same order emitPianoEnvironments uses
     * for the dialog labels; an index out of range gives null and nothing happens.
     */
    fun onPianoEnvironmentSelected(pianoEnvironmentIndex: Int) {
        PianoEnvironment.values().getOrNull(index = pianoEnvironmentIndex)
            ?.let(::setPianoEnvironment)
    }

    /**
     * Stores the enum's name, e.g. "STAGING", and asks the view to refresh.
     */
    fun setPianoEnvironment(pianoEnvironment: PianoEnvironment) {
        preference.pianoEnvironment = pianoEnvironment.name
        emitState()
    }

    fun resetSydaNo(category: String, pageType: String, placementOrAlias: String) {
        resetSydaNoUseCase.resetSydaNo(
            category = category,
            pageType = pageType,
            alias = placementOrAlias
        )
        // Runs right after resetSydaNo returns; the toast does not depend on any result from the
        // use case.
        emitToast("Welcome Ad Reset!")
    }

    fun onGooglePlayServicesSwitchChanged(isChecked: Boolean) = applyThirdFlag(isChecked)

    fun onLorronoAdDebugModeSwitchChanged(isChecked: Boolean) = applyLorronoAdDebugMode(isChecked)
    private fun copyClientId() = emitCopyText(label = "Client Id", text = clientId)

    /**
     * Derives the label from configuration.piano, not from the stored pianoEnvironment preference.
     */
    private fun getPianoEnvironmentName() =
        pianoEnvironmentToLabel(pianoEnvironment = configuration.piano.toPianoEnvironment())

    /**
     * The force-SKU-details switch writes isBillingDisabled, which getDebugState reads back as
     * that switch's checked state.
     */
    private fun applyFirstFlag(isChecked: Boolean) {
        preference.isBillingDisabled = isChecked
        emitState()
    }

    private fun applyLogcatRecording(isChecked: Boolean) {
        preference.isLogcatRecordingEnabled = isChecked
        emitState()
    }

    private fun applyThirdFlag(isChecked: Boolean) {
        preference.isGooglePlayServicesEnabled = isChecked
        emitState()
    }

    private fun applyLorronoAdDebugMode(isChecked: Boolean) {
        preference.isLorronoAdDebugModeEnabled = isChecked
        emitState()
    }

    private fun copyPushToken() = emitCopyText(label = "Push Notification Token", text = pushNotificationToken ?: "")

    /**
     * Compares by equality against the three holder configurations; any other value throws, and
     * the exception propagates out of getDebugState.
     */
    private fun Configuration.Piano.toPianoEnvironment(): PianoEnvironment =
        when (this) {
            StagingHolder.configuration -> PianoEnvironment.STAGING
            PreProductionHolder.configuration -> PianoEnvironment.PRE_PRODUCTION
            ProductionHolder.configuration -> PianoEnvironment.PRODUCTION
            else -> throw RuntimeException("Unknown current piano configuration")
        }


    /**
     * Covers every enum constant, so no else branch is needed; these labels also fill the
     * environment dialog.
     */
    private fun pianoEnvironmentToLabel(pianoEnvironment: PianoEnvironment): String =
        when (pianoEnvironment) {
            PianoEnvironment.PRE_PRODUCTION -> "Pre-Production"
            PianoEnvironment.PRODUCTION -> "Production"
            PianoEnvironment.STAGING -> "Staging/Sandbox"
        }

    /**
     * Used to inform the view that the state should be updated since some value changed
     */
    private fun emitState() = actionsSubject.onNext(NoneAction)

    /**
     * Opens the reset dialog prefilled with category "Home", page type "overview" and placement
     * "welcome1".
     */
    private fun emitSydaNoReset() =
        actionsSubject.onNext(
            ShowResetSydaNoDialogAction(
                layout = DebugActivity.Layout.ResetSydaNoDialog(
                    category = "Home",
                    pageType = "overview",
                    placementOrAlias = "welcome1"
                )
            )
        )

    private fun emitCopyText(label: String, text: String) =
        actionsSubject.onNext(CopyToClipboardAction(label = label, text = text))

    /**
     * First export step: asks the view to open a storage-framework create-file flow with this MIME
     * type and suggested name.
     */
    fun emitSaveFile(mimeType: String, title: String) =
        actionsSubject.onNext(
            CreateLogcatFileOnStorageFrameworkAction(
                mimeType = mimeType,
                title = title
            )
        )

    fun emitOpenUri(uri: Uri) = actionsSubject.onNext(ShareFileAction(uri = uri))

    /**
     * Labels are mapped in values() order, which keeps each dialog index aligned with
     * onPianoEnvironmentSelected.
     */
    private fun emitPianoEnvironments() =
        actionsSubject.onNext(
            ShowChangePianoEnvironmentDialogAction(
                pianoEnvironmentNames = PianoEnvironment.values().map(
                    ::pianoEnvironmentToLabel
                )
            )
        )

    private fun emitToast(message: String) = actionsSubject.onNext(ShowToastAction(message))

    override fun onCleared() {
        super.onCleared()
        // Disposes pending logcat exports so their callbacks do not reach a cleared view model.
        disposables.clear()
    }

    companion object {

        /**
         * Suggested file name and MIME type for the logcat export request.
         */
        private const val logFileNameDefault = "logcat.txt"
        private const val mimeLogFileType = "text/plain"
    }
}
