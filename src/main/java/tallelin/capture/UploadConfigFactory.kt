/*
 * Assembles the reporter upload configuration from the injected Config. Its environment selects
 * one of two fixed upload base URLs, and its website base URL gets a fixed page path appended to
 * form the terms URL.
 */
package tallelin.capture

import app.config.Environment
import app.config4.serverUrl
import config2.TallelinConfiguration
import app.di10.AnalyticsComponent.Config
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Factory for the reporter upload [TallelinConfiguration].
 * Builds the configuration from the given dependency configuration and its environment.
 *
 * @param requiredDependencyConfiguration Provides the environment and the website base URL
 */
internal class UploadConfigFactory(
    private val requiredDependencyConfiguration: Config
) {
    fun buildUploadConfig(): TallelinConfiguration {
        return TallelinConfiguration(
            environment = requiredDependencyConfiguration.environment,
            termsUrl = buildAgbUrl(requiredDependencyConfiguration.httpUrl),
            uploadApiBaseUrl = uploadUrlFor(requiredDependencyConfiguration.environment)
        )
    }

    /**
     * addPathSegments splits the constant on slashes and appends the segments after the base URL's
     * existing path, so a base path of /fr/ ends up as /fr/services/….
     */
    fun buildAgbUrl(blickWebsiteBaseUrl: HttpUrl): HttpUrl =
        blickWebsiteBaseUrl.newBuilder().addPathSegments(AGB_URL).build()

    /**
     * There is no else branch, so the compiler requires every Environment value to be covered
     * here; toHttpUrl throws IllegalArgumentException if the resulting string is not a valid URL.
     */
    fun uploadUrlFor(environment: Environment): HttpUrl = when (environment) {
        Environment.PRODUCTION -> serverUrl(PROD_UPLOAD_URL).toHttpUrl()
        Environment.STAGING -> serverUrl(STG_UPLOAD_URL).toHttpUrl()
    }

    companion object {
        private const val AGB_URL = "services/tallelin-agb-id15207315.html"
        private const val PROD_UPLOAD_URL = "https://upload.ws.daily.example/"
        private const val STG_UPLOAD_URL = "https://upload.stg.ws.daily.example/"
    }
}
