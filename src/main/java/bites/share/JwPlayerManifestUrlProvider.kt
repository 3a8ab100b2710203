/*
 * Builds a video's HLS manifest URL as manifests/<id>.m3u8 under a fixed CDN base.
 */
package bites.share

import okhttp3.HttpUrl
import app.config4.serverUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class JwPlayerManifestUrlProvider {

    fun getManifestFileName(videoId: String): String {
        return "$videoId.m3u8"
    }

    fun getManifestUrl(videoId: String): HttpUrl {
        // addPathSegment encodes a slash in the id rather than starting a new path segment.
        return CDN_BASE_URL
            .newBuilder()
            .addPathSegment("manifests")
            .addPathSegment(getManifestFileName(videoId))
            .build()
    }

    companion object {
        private val CDN_BASE_URL = serverUrl("https://cdn.jwplayer.com").toHttpUrl()
    }
}
