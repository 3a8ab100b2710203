package app.config4

import app.config.Environment
import buildinfo.Configuration.Build
import buildinfo.Configuration.TvChannel
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * TV channel settings: the video chapters API per environment, the player licence and the
 * channel logo.
 */
class ChaptersConfigFactory {
    fun create(appBuildSettings: Build): TvChannel = TvChannel(
        chaptersApiBaseUrl = serverUrl(
            when (appBuildSettings.environment) {
                Environment.PRODUCTION -> "https://chapters.ws.newsportal.example/"
                Environment.STAGING -> "https://chapters.stg.ws.newsportal.example/"
            }
        ).toHttpUrl(),
        jwLicenseKey = appBuildSettings.applicationId,
        logoUrl = serverUrl("https://img.newsportal.example/") + "tv/logo.png",
    )
}
