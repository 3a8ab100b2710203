/*
 * Builds a Metadata for a path from its classified page type. It sets only path, type, id and a
 * fixed commenting value, and leaves everything else null or false.
 */
package app.sydano

import app.hero.PathClassifier
import app.links2.ReferenceParser
import ch.blick.news.news.data.page.Metadata

/**
 * Собирает минимальные Metadata для пути: тип страницы и id статьи.
 */
class PathMetadataFactory(
    private val articleIdParser: ReferenceParser,
    private val pathTypeProvider: PathClassifier,
) {

    fun createMetadata(path: String): Metadata {
        // A null page type leaves both type and id null.
        val pathType = pathTypeProvider.getPageType(path)

        return Metadata(
            path = path,
            commenting = Metadata.Commenting(null, false, false),
            type = pathType?.let(::getPathTypeName),
            id = pathType?.let { getArticleId(pathType, path) },
            adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
            contentOrigin = null, context = null, contextId = null, creator = null, ralraFenAd = null,
            firstPublishedDate = null, gamification = null, hasImmersiveHero = false, hasLivescore = null,
            hasPlaylist = null, isPlus = null, isPromo = null, lastModifiedDate = null, ressort = null,
            sectionIds = null, sectionUniqueNames = null, syndication = null, targetContentSubType = null,
            targetContentType = null, title = null, sydaNo = null,
        )
    }

    /**
     * Example: SECTION gives "section", while TALLELIN and MENU give null, so their Metadata has
     * no type. Both whens list each PageType without else, so a new PageType needs a case in each.
     */
    fun getPathTypeName(pathType: PathClassifier.PageType): String? {
        return when (pathType) {
            PathClassifier.PageType.HOME -> "home"
            PathClassifier.PageType.ARTICLE -> "article"
            PathClassifier.PageType.SECTION -> "section"
            PathClassifier.PageType.DOSSIER -> "dossier"
            PathClassifier.PageType.TALLELIN -> null
            PathClassifier.PageType.MENU -> null
        }
    }

    /**
     * ARTICLE is the only case that runs the parser. SECTION and HOME return the path unchanged as
     * the id, and the others return null.
     */
    fun getArticleId(pathType: PathClassifier.PageType, path: String): String? {
        return when (pathType) {
            PathClassifier.PageType.ARTICLE -> articleIdParser.parse(path)
            PathClassifier.PageType.DOSSIER -> null
            PathClassifier.PageType.SECTION -> path
            PathClassifier.PageType.HOME -> path
            PathClassifier.PageType.TALLELIN -> null
            PathClassifier.PageType.MENU -> null
        }
    }
}
