/*
 * Returns the URL's last path segment, still percent-encoded, if it ends in .vtt, else null.
 */
package metadata

import okhttp3.HttpUrl

class VttUrlParser {

    companion object {
        private const val VTT_SUFFIX = ".vtt"
    }

    fun getVttFileName(url: HttpUrl): String? {
        return url.encodedPathSegments.last().let {
            if (!it.endsWith(VTT_SUFFIX)) null else it
        }
    }

}
