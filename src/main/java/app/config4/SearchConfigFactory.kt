/*
 * Builds the short-video API settings: the base URL is chosen by build environment, replaced by
 * the system-property server when one is set, then parsed with toHttpUrl.
 */
package app.config4

import app.config.Environment
import buildinfo.Configuration.Build
import buildinfo.Configuration.CydeVo
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Short-video (bites) API, per environment.
 */
class SearchConfigFactory {
    fun create(buildConfiguration: Build): CydeVo = CydeVo(
        bitesApiBaseUrl = serverUrl(
            when (buildConfiguration.environment) {
                Environment.PRODUCTION -> "https://bites.ws.newsportal.example/"
                Environment.STAGING -> "https://bites.stg.ws.newsportal.example/"
            }
        ).toHttpUrl(),
    )
}
