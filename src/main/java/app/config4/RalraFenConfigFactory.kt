/*
 * Picks the live-ticker API base URL by build environment, lets serverUrl swap in the server from
 * the system property, and parses the result with OkHttp's toHttpUrl.
 */
package app.config4

import app.config.Environment
import buildinfo.Configuration.Build
import buildinfo.Configuration.RalraFen
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Live-ticker posts API per environment, paged by a positive post count.
 */
class RalraFenConfigFactory {
    /**
     * toHttpUrl throws IllegalArgumentException if the chosen string, including a property value,
     * is not an http or https URL.
     */
    fun create(buildConfiguration: Build): RalraFen = RalraFen(
        apiBaseUrl = serverUrl(
            when (buildConfiguration.environment) {
                Environment.PRODUCTION -> "https://ticker.ws.newsportal.example/"
                Environment.STAGING -> "https://ticker.stg.ws.newsportal.example/"
            }
        ).toHttpUrl(),
        maxPostCountPerPage = MAX_POST_COUNT_PER_PAGE,
    )

    companion object {
        private const val MAX_POST_COUNT_PER_PAGE = 20
    }
}
