/*
 * Adapts the app components into AppSettings, reading each value again on every property access.
 */
package app.hero

import app.config.Language
import app.di2.AppSettings
import app.ui.nav.AppComponents
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class NewsSettingsProvider(private val newsConfiguration: AppComponents) {
    fun createSettings(): AppSettings {
        return object : AppSettings {
            override val sessions: HttpUrl
                get() = newsConfiguration.credentials.getIcon()
            /**
             * toHttpUrl throws IllegalArgumentException when the description is not a valid http
             * or https URL, so a bad value fails on each read of sessionsFlow.
             */
            override val sessionsFlow: HttpUrl
                get() = newsConfiguration.resultHandler.getDescription().toHttpUrl()
            override val language: Language
                get() = newsConfiguration.language
        }
    }
}
