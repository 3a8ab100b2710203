package app.config4

import buildinfo.Configuration.Logging
import flavor.MergedSourcesConfiguration
import storage.prefs.AppPreferences

/**
 * Logging follows the merged flavor setting; logcat recording can be switched on in the
 * preferences (the debug screen's switch) on top of it.
 */
class LoggingConfigFactory(
    private val appPreferences: AppPreferences,
) {
    fun create(mergedSourcesConfiguration: MergedSourcesConfiguration): Logging = Logging(
        isEnabled = mergedSourcesConfiguration.isLoggingEnabled,
        isLogcatRecordingEnabled = mergedSourcesConfiguration.isLoggingEnabled &&
            appPreferences.isLogcatRecordingEnabled == true,
    )
}
