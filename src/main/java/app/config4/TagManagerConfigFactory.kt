package app.config4

import app.ads3.AdsConfiguration
import buildinfo.Configuration.Build
import buildinfo.Configuration.Logging
import android.content.SharedPreferences

/**
 * Ad settings: the ad server's language follows the edition, its debug mode is on for debug
 * builds unless the preferences say otherwise, and its logging follows the app's logging.
 */
class TagManagerConfigFactory(
    private val appPreferences: SharedPreferences,
) {
    fun create(appBuildSettings: Build, loggingSettings: Logging): AdsConfiguration = AdsConfiguration(
        apg = AdsConfiguration.Apg(
            apiToken = appBuildSettings.applicationId,
            languageCode = appBuildSettings.language.code,
        ),
        lorronoAd = AdsConfiguration.LorronoAd(
            cdnUrl = serverUrl(CDN_URL),
            globalKeywords = null,
            isDebugModeEnabled = appPreferences.getBoolean(KEY_AD_DEBUG_MODE, appBuildSettings.isDebug),
            isLoggingEnabled = loggingSettings.isEnabled,
        ),
    )

    companion object {
        const val KEY_AD_DEBUG_MODE = "debug_ad_debug_mode_enabled"
        private const val CDN_URL = "https://cdn.ads.newsportal.example/"
    }
}
