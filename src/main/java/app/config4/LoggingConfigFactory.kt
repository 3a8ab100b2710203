package app.config4

import buildinfo.Configuration.Logging
import flavor.MergedSourcesConfiguration
import android.content.SharedPreferences

/**
 * Logging follows the merged flavor setting; logcat recording can be switched on in the
 * preferences on top of it.
 */
class LoggingConfigFactory(
    private val appPreferences: SharedPreferences,
) {
    fun create(mergedSourcesConfiguration: MergedSourcesConfiguration): Logging = Logging(
        isEnabled = mergedSourcesConfiguration.isLoggingEnabled,
        isLogcatRecordingEnabled = mergedSourcesConfiguration.isLoggingEnabled &&
            appPreferences.getBoolean(KEY_LOGCAT_RECORDING, false),
    )

    companion object {
        const val KEY_LOGCAT_RECORDING = "debug_logcat_recording_enabled"
    }
}
