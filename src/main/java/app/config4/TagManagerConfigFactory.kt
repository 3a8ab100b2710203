package app.config4

import app.ads3.AdsConfiguration
import buildinfo.Configuration.Build
import buildinfo.Configuration.Logging
import storage.prefs.AppPreferences

/**
 * Ad settings: the ad server's language follows the edition, its debug mode is on for debug
 * builds unless the preferences (the debug screen's switch) say otherwise, and its logging
 * follows the app's logging.
 */
class TagManagerConfigFactory(
    private val appPreferences: AppPreferences,
) {
    fun create(appBuildSettings: Build, loggingSettings: Logging): AdsConfiguration = AdsConfiguration(
        apg = AdsConfiguration.Apg(
            apiToken = appBuildSettings.applicationId,
            languageCode = appBuildSettings.language.code,
        ),
        lorronoAd = AdsConfiguration.LorronoAd(
            cdnUrl = serverUrl(CDN_URL) + CONFIG_PATH,
            globalKeywords = null,
            isDebugModeEnabled = appPreferences.isLorronoAdDebugModeEnabled ?: appBuildSettings.isDebug,
            isLoggingEnabled = loggingSettings.isEnabled,
        ),
    )

    companion object {
        private const val CDN_URL = "https://cdn.ads.newsportal.example/"
        // The placements of the Android app (the ad SDK reads them from this one document).
        private const val CONFIG_PATH = "ads/config-android.json"
    }
}
