/*
 * Builds the video configuration, setting its referrer field to the site base URL after passing it
 * through serverUrl.
 */
package app.config4

import buildinfo.Configuration.Video

class BaseUrlProvider {
    fun createBaseUrlConfiguration(): Video {
        return Video(
            zattooReferrer = serverUrl(BASE_URL),
        )
    }

    companion object {
        private const val BASE_URL = "https://www.newsportal.example"
    }
}
