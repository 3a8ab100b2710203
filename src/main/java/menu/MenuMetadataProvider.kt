/*
 * Supplies fixed page metadata for the menu: path "/menu", a Commenting built from null and two
 * false flags, hasImmersiveHero false, and every other field null.
 */
package menu

import ch.blick.news.news.data.page.Metadata

class MenuMetadataProvider {
    /**
     * Built on first read, then the same object is returned by this provider instance; Kotlin's
     * default lazy synchronizes that first build.
     */
    val metadata: Metadata by lazy {
        Metadata(
            path = "/menu",
            commenting = Metadata.Commenting(null, false, false),
            adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
            contentOrigin = null, context = null, contextId = null, creator = null, ralraFenAd = null,
            firstPublishedDate = null, gamification = null, hasImmersiveHero = false, hasLivescore = null,
            hasPlaylist = null, id = null, isPlus = null, isPromo = null, lastModifiedDate = null, ressort = null,
            sectionIds = null, sectionUniqueNames = null, syndication = null, targetContentSubType = null,
            targetContentType = null, title = null, type = null, sydaNo = null
        )
    }
}
