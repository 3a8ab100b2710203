/*
 * Supplies one fixed Metadata for the empush screen, built on first access and reused by every
 * later read. Path, context and title are all /empush, and every other field is null or false.
 */
package app.ixvinor

import ch.blick.news.news.data.page.Metadata

class MetadataProvider {

    /**
     * Because this is lazy, no Metadata object is built until metadata is first read. Every later
     * read returns that same instance.
     */
    private val metadataLazy = lazy {
        Metadata(
            path = "/empush",
            context = "/empush",
            title = "/empush",
            adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
            contentOrigin = null, contextId = null, creator = null, ralraFenAd = null, firstPublishedDate = null,
            gamification = null, hasImmersiveHero = false, hasLivescore = null, hasPlaylist = null, id = null,
            isPlus = null, isPromo = null, lastModifiedDate = null, ressort = null, sectionIds = null,
            sectionUniqueNames = null, syndication = null, targetContentSubType = null, targetContentType = null,
            type = null, sydaNo = null,
            commenting = Metadata.Commenting(null, false, false)
        )
    }

    val metadata: Metadata
        get() {
            return metadataLazy.value
        }
}
