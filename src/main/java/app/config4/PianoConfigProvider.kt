package app.config4

import app.config.Environment
import buildinfo.Configuration.Build
import buildinfo.Configuration.Piano
import config.BuildConfig
import storage.prefs.AppPreferences

/**
 * Subscription platform settings. A build talks to the Piano environment of its own build
 * environment (staging builds to the sandbox); in a debug build the debug screen can store
 * another [PianoEnvironment] in the preferences, which wins from the next start on.
 */
class PianoConfigProvider(
    private val appPreferences: AppPreferences,
) {
    fun resolvePianoConfiguration(appBuildSettings: Build): Piano {
        // Only a debug build follows the choice stored by the debug screen.
        val storedEnvironment = PianoEnvironment.values()
            .firstOrNull { appBuildSettings.isDebug && it.name == appPreferences.pianoEnvironment }
        return when (storedEnvironment ?: defaultEnvironment(appBuildSettings)) {
            PianoEnvironment.PRODUCTION -> Configs.ProductionHolder.configuration
            PianoEnvironment.PRE_PRODUCTION -> Configs.PreProductionHolder.configuration
            PianoEnvironment.STAGING -> Configs.StagingHolder.configuration
        }
    }

    private fun defaultEnvironment(appBuildSettings: Build): PianoEnvironment =
        when (appBuildSettings.environment) {
            Environment.PRODUCTION -> PianoEnvironment.PRODUCTION
            Environment.STAGING -> PianoEnvironment.STAGING
        }

    /** The Piano environments a build can talk to; the debug screen stores one by its name. */
    enum class PianoEnvironment {
        PRODUCTION,
        PRE_PRODUCTION,
        STAGING,
    }

    /**
     * One configuration per environment, built on each read so it follows the server setting
     * (equal values compare equal). Pre-production uses the production endpoint with its own
     * application and debug output; staging uses the sandbox.
     */
    object Configs {
        object ProductionHolder {
            val configuration: Piano get() = piano(
                appId = BuildConfig.APPLICATION_ID,
                endpoint = Piano.Endpoint.PRODUCTION,
                isDebugEnabled = false,
            )
        }

        object PreProductionHolder {
            val configuration: Piano get() = piano(
                appId = "${BuildConfig.APPLICATION_ID}.preprod",
                endpoint = Piano.Endpoint.PRODUCTION,
                isDebugEnabled = true,
            )
        }

        object StagingHolder {
            val configuration: Piano get() = piano(
                appId = "${BuildConfig.APPLICATION_ID}.staging",
                endpoint = Piano.Endpoint.SANDBOX,
                isDebugEnabled = true,
            )
        }

        private fun piano(appId: String, endpoint: Piano.Endpoint, isDebugEnabled: Boolean) = Piano(
            appId = appId,
            clientEndpoint = serverUrl(
                when (endpoint) {
                    Piano.Endpoint.PRODUCTION -> PRODUCTION_URL
                    Piano.Endpoint.SANDBOX -> SANDBOX_URL
                }
            ),
            altetra = Piano.Altetra(
                apiKey = appId,
                dmpPushPersistentId = appId,
                username = appId,
            ),
            endpoint = endpoint,
            isDebugEnabled = isDebugEnabled,
            monthlySubscriptionId = "$appId.monthly",
            siteId = appId,
            weeklySubscriptionId = "$appId.weekly",
            yearlySubscriptionId = "$appId.yearly",
        )
    }

    companion object {
        private const val PRODUCTION_URL = "https://api.piano.io/"
        private const val SANDBOX_URL = "https://sandbox.piano.io/"
    }
}
