package app.config4

import app.config.Environment
import buildinfo.Configuration.Build
import buildinfo.Configuration.Tracking
import storage.prefs.AppPreferences

/**
 * Tracking settings per edition and environment. Recording of the analytics events (for checking
 * them, the tracking debug view's switch on the debug screen) is on in debug builds unless the
 * preferences say otherwise.
 */
class AppConfigFactory(
    private val appPreferences: AppPreferences,
) {
    fun createConfig(appBuildSettings: Build): Tracking = Tracking(
        comScoreAppName = appBuildSettings.applicationId,
        comScoreBrand = "newsportal",
        comScorePublisherId = appBuildSettings.applicationId,
        isFirebaseTrackingEventRecordingEnabled =
            appPreferences.isDalviRixViewEnabled ?: appBuildSettings.isDebug,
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
}
