package bites.share

import bn0.v_2

class JwPlayerManifestUrlProvider {

    /**
     * For example, video id abc yields abc.m3u8.
     */
    fun getManifestFileName(videoId: String): String {
        return "$videoId.m3u8"
    }

    /**
     * Produces the CDN base followed by the manifests segment and the manifest file name.
     */
    fun getManifestUrl(videoId: String): v_2 {
        return CDN_BASE_URL
            .k()
            .d("manifests")
            .d(getManifestFileName(videoId))
            .h()
    }

    companion object {
        private val CDN_BASE_URL = v_2.k.d("https://cdn.jwplayer.com")
    }
}
