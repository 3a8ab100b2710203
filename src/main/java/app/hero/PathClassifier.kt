/*
 * Classifies a url path into a page type and a section type, both worked out on the path after
 * stripLocalePrefix has removed the locale part.
 */
package app.hero

import app.links2.ReferenceParser
import app.text.LocalePathFilter

class PathClassifier(
    private val articleIdParser: ReferenceParser,
    private val pathNormalizer: LocalePathFilter
) {

    enum class PageType {
        ARTICLE,
        DOSSIER,
        HOME,
        TALLELIN,
        MENU,
        SECTION
    }

    enum class SectionType {
        MONEY,
        OTHER,
        SPORT,
        VIDEO
    }

    fun getSection(path: String): SectionType {
        // This is an exact string match, so "/sport" without the trailing slash, or with a query
        // string, falls to OTHER.
        return when (pathNormalizer.stripLocalePrefix(path)) {
            "/video/" -> SectionType.VIDEO
            "/sport/" -> SectionType.SPORT
            "/news/economie/" -> SectionType.MONEY
            else -> SectionType.OTHER
        }
    }

    fun getPageType(path: String): PageType? {
        val unlocalizedPath = pathNormalizer.stripLocalePrefix(path)
        // Order matters: sectionRegex accepts almost any path that starts with word characters, so
        // the exact paths, the article parser and dossierRegex must be tried first. A dossier path
        // that reached sectionRegex would become SECTION. An empty path matches nothing and gives
        // null.
        return when {
            unlocalizedPath == "/" -> PageType.HOME
            unlocalizedPath == "/menu" -> PageType.MENU
            unlocalizedPath == "/tallelin" -> PageType.TALLELIN
            articleIdParser.parse(unlocalizedPath) != null -> PageType.ARTICLE
            dossierRegex.matches(unlocalizedPath) -> PageType.DOSSIER
            sectionRegex.matches(unlocalizedPath) -> PageType.SECTION
            else -> null
        }
    }

    companion object {

        // paths like:
        // "dossiers/coronavirus"
        private val dossierRegex = Regex("^/*dossiers/.+\\?*.*$")

        // paths like:
        // "/sport/", "/schweiz/zuerich/"
        private val sectionRegex = Regex("^/*([\\w-]+)+/*\\?*.*$")
    }
}
