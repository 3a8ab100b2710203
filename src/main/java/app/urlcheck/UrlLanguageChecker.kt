package app.urlcheck

import app.config.Environment
import app.config.Language
import app.ui.nav.AppComponents
import bn0.v_2

class UrlLanguageChecker(private val configuration: AppComponents, private val httpUrlChecker: UrlExclusionChecker, private val pathChecker: PathChecker
    ) {

    fun isAllowed(httpUrl: v_2): Boolean {
        // Excluded URLs are rejected before any language or environment check.
        if (isHandledByUrlChecker(httpUrl)) return false
        if (isStorytellingUrl(httpUrl)) return false
        // Any path not starting with "fr" counts as German.
        if (languageOf(httpUrl) != configuration.language) return false
        // Unknown hosts give null, which never matches, so they are rejected.
        if (environmentOf(httpUrl) != configuration.accountSettings) return false
        return pathChecker.isNotDossierPath(httpUrl.d())
    }

    fun environmentOf(httpUrl: v_2): Environment? {
        // Returns null for any host outside these three.
        return when (httpUrl.i()) {
            "www.news.example", "news.example" -> Environment.PRODUCTION
            "next-stg.news.example" -> Environment.STAGING
            else -> null
        }
    }

    private fun languageOf(httpUrl: v_2): Language = if (isFrench(httpUrl)) Language.FRENCH else Language.GERMAN

    /**
     * Trailing blank segments are dropped first, so "/fr/" still counts as French.
     */
    fun isFrench(httpUrl: v_2): Boolean = httpUrl.nonBlankPathSegments.firstOrNull()?.let {
        it == "fr"
    } ?: false

    fun isStorytellingUrl(httpUrl: v_2): Boolean {
        if (httpUrl.i() == "storytelling.news.example" || httpUrl.i() == "www.storytelling.news.example") return true
        val pathSegments = httpUrl.nonBlankPathSegments
        if (pathSegments.isEmpty()) return false
        // French paths carry the language segment first.
        return when (configuration.language) {
            Language.GERMAN -> pathSegments.getOrNull(0) == "storytelling"
            // For "/fr/storytelling/x" the segments are fr, storytelling, x, so index 1 is
            // checked.
            Language.FRENCH -> pathSegments.getOrNull(1) == "storytelling"
        }
    }

    companion object {
        // Path segments without trailing blank segments.
        val v_2.nonBlankPathSegments: List<String> get() = m().reversed().dropWhile {
                it.isBlank()
            }
            .reversed()
    }

    fun isHandledByUrlChecker(httpUrl: v_2): Boolean = httpUrlChecker.isAllowedUrl(httpUrl)
}
