/*
 * Resolves a path to a full page url through EmbedUrlProvider and maps each query name to its
 * first value; an unparseable url gives an empty map.
 */
package app.hero

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Extracts query parameters from URLs
 */
class UrlQueryParamsProvider(
    private val urlProvider: EmbedUrlProvider
) {

    fun getQueryParams(path: String): Map<String, String?> {
        val url = urlProvider.buildPageUrl(path).toHttpUrlOrNull() ?: return emptyMap()
        return url.queryParameterNames.associateWith { url.queryParameter(it) }
    }
}
