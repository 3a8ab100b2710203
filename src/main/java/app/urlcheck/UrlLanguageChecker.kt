/*
 * Decides whether a URL passes a chain of checks against the app configuration. isAllowed rejects
 * it as soon as one check fails: a match in UrlExclusionChecker, a storytelling host or path, a
 * language other than the configured one, a host whose environment differs from the production or
 * staging setting, and finally the dossier path test from PathChecker. Language comes from the
 * first non-blank path segment and environment from the host.
 */
package app.urlcheck

import app.config.Environment
import app.config.Language
import app.ui.nav.AppComponents
import okhttp3.HttpUrl

class UrlLanguageChecker(private val configuration: AppComponents, private val httpUrlChecker: UrlExclusionChecker, private val pathChecker: PathChecker
    ) {

    fun isAllowed(httpUrl: HttpUrl): Boolean {
        if (isHandledByUrlChecker(httpUrl)) return false
        if (isStorytellingUrl(httpUrl)) return false
        if (languageOf(httpUrl) != configuration.language) return false
        // Unknown hosts give null, which never equals either environment, so they fail here.
        if (environmentOf(httpUrl) != (if (configuration.accountSettings.isProduction()) Environment.PRODUCTION else Environment.STAGING)) return false
        return pathChecker.isNotDossierPath(httpUrl.encodedPath)
    }

    fun environmentOf(httpUrl: HttpUrl): Environment? {
        return when (httpUrl.host) {
            "www.news.example", "news.example" -> Environment.PRODUCTION
            "next-stg.news.example" -> Environment.STAGING
            else -> null
        }
    }

    private fun languageOf(httpUrl: HttpUrl): Language = if (isFrench(httpUrl)) Language.FRENCH else Language.GERMAN

    /**
     * A root URL has no segments left, so it yields false and counts as German.
     */
    fun isFrench(httpUrl: HttpUrl): Boolean = httpUrl.nonBlankPathSegments.firstOrNull()?.let {
        it == "fr"
    } ?: false

    fun isStorytellingUrl(httpUrl: HttpUrl): Boolean {
        if (httpUrl.host == "storytelling.news.example" || httpUrl.host == "www.storytelling.news.example") return true
        val pathSegments = httpUrl.nonBlankPathSegments
        if (pathSegments.isEmpty()) return false
        // French paths carry the language segment first.
        return when (configuration.language) {
            Language.GERMAN -> pathSegments.getOrNull(0) == "storytelling"
            Language.FRENCH -> pathSegments.getOrNull(1) == "storytelling"
        }
    }

    companion object {
        // Path segments without trailing blank segments.
        val HttpUrl.nonBlankPathSegments: List<String> get() = pathSegments.reversed().dropWhile {
                it.isBlank()
            }
            .reversed()
    }

    fun isHandledByUrlChecker(httpUrl: HttpUrl): Boolean = httpUrlChecker.isAllowedUrl(httpUrl)
}
