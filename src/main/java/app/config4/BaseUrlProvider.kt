package app.config4

import app.buildinfo.Configuration2.Video

internal class BaseUrlProvider {
    /**
     * The video base URL does not vary by environment or language, so this takes no build
     * configuration.
     */
    fun createBaseUrlConfiguration(): Video {
        return Video(
            videoBaseUrl = serverUrl(BASE_URL),
        )
    }

    companion object {
        private const val BASE_URL = "https://www.newsportal.example"
    }
}
