/*
 * Builds the weather configuration from the build settings. The API base is the environment's
 * weather host passed through serverUrl, and the partner link is set only for the German language.
 */
package app.config4

import buildinfo.Configuration.Build
import buildinfo.Configuration.Weather
import app.config.Environment
import app.config.Language
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class WeatherUrlProvider {
    private fun getWeatherBaseUrl(buildConfiguration: Build): String {
        return serverUrl(when (buildConfiguration.environment) {
            Environment.PRODUCTION -> "https://weather.ws.newsportal.example/"
            Environment.STAGING -> "https://weather.stg.ws.newsportal.example/"
        })
    }

    // Only the German edition links to the external weather redirect.
    private fun getMeteoRedirectUrl(buildConfiguration: Build): HttpUrl? {
        // A French build gets null here, so partnerUrl in the resulting Weather is null for that
        // language.
        return when (buildConfiguration.language) {
            Language.FRENCH -> null
            Language.GERMAN -> meteoRedirectUrl
        }
    }

    fun createWeatherUrlConfiguration(buildConfiguration: Build): Weather {
        return Weather(
            apiBaseUrl = getWeatherBaseUrl(buildConfiguration),
            partnerUrl = getMeteoRedirectUrl(buildConfiguration)
        )
    }

    companion object {
        /**
         * This value is parsed once and shared across all instances.
         */
        private val meteoRedirectUrl = "https://meteonews.ch/de/Redirect/newsapp/".toHttpUrl()
    }
}
