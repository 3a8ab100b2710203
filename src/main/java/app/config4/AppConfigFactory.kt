package app.config4

import app.config.Environment
import buildinfo.Configuration.Build
import buildinfo.Configuration.Tracking
import android.content.SharedPreferences

/**
 * Tracking settings per edition and environment. Recording of the analytics events (for checking
 * them) is on in debug builds unless the preferences say otherwise.
 */
class AppConfigFactory(
    private val appPreferences: SharedPreferences,
) {
    fun createConfig(appBuildSettings: Build): Tracking = Tracking(
        comScoreAppName = appBuildSettings.applicationId,
        comScoreBrand = "newsportal",
        comScorePublisherId = appBuildSettings.applicationId,
        isFirebaseTrackingEventRecordingEnabled =
            appPreferences.getBoolean(KEY_EVENT_RECORDING, appBuildSettings.isDebug),
        kropkaApiKey = appBuildSettings.applicationId,
        kropkaApplicationRootPath = "/${appBuildSettings.language.code}",
        kropkaTenantId = appBuildSettings.applicationId,
        liveMonitorBaseUrl = serverUrl(
            when (appBuildSettings.environment) {
                Environment.PRODUCTION -> "https://livemonitor.ws.newsportal.example/"
                Environment.STAGING -> "https://livemonitor.stg.ws.newsportal.example/"
            }
        ),
        liveMonitorSid = appBuildSettings.applicationId,
        platformRegion = "CH",
        prolitterisBaseUrl = serverUrl("https://pl.prolitteris.ch/"),
    )

    companion object {
        const val KEY_EVENT_RECORDING = "debug_tracking_event_recording_enabled"
    }
}
