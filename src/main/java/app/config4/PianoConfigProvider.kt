package app.config4

import app.config.Environment
import buildinfo.Configuration.Build
import buildinfo.Configuration.Piano
import android.content.SharedPreferences

/**
 * Subscription platform settings. Staging builds use its sandbox; a production build can be
 * switched to the sandbox in the preferences.
 */
class PianoConfigProvider(
    private val appPreferences: SharedPreferences,
) {
    fun resolvePianoConfiguration(appBuildSettings: Build): Piano {
        val isSandbox = appBuildSettings.environment == Environment.STAGING ||
            appPreferences.getBoolean(KEY_PIANO_SANDBOX, false)
        return Piano(
            appId = appBuildSettings.applicationId,
            clientEndpoint = serverUrl(if (isSandbox) SANDBOX_URL else PRODUCTION_URL),
            altetra = Piano.Altetra(
                apiKey = appBuildSettings.applicationId,
                dmpPushPersistentId = appBuildSettings.applicationId,
                username = appBuildSettings.applicationId,
            ),
            endpoint = if (isSandbox) Piano.Endpoint.SANDBOX else Piano.Endpoint.PRODUCTION,
            isDebugEnabled = appBuildSettings.isDebug,
            monthlySubscriptionId = "${appBuildSettings.applicationId}.monthly",
            siteId = appBuildSettings.applicationId,
            weeklySubscriptionId = "${appBuildSettings.applicationId}.weekly",
            yearlySubscriptionId = "${appBuildSettings.applicationId}.yearly",
        )
    }

    companion object {
        const val KEY_PIANO_SANDBOX = "debug_piano_sandbox_enabled"
        private const val PRODUCTION_URL = "https://api.piano.io/"
        private const val SANDBOX_URL = "https://sandbox.piano.io/"
    }
}
