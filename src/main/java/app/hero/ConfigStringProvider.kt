/*
 * Wraps the app components in a UrlProvider whose url is read from playback.getName() on every
 * access.
 */
package app.hero

import app.ui.nav.AppComponents
import app.urls.UrlProvider

class ConfigStringProvider(private val newsConfiguration: AppComponents) {
    fun createUrlProvider(): UrlProvider {
        return object : UrlProvider {
            override val url: String
                get() = newsConfiguration.playback.getName()
        }
    }
}
