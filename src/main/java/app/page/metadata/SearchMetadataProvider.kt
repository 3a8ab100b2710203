/*
 * Supplies fixed page metadata for the search screen: a page of type "section" at path "/search"
 * titled "Search". Commenting and posting are disabled and hasImmersiveHero is false, while every
 * other argument passed to Metadata is null.
 */
package app.page.metadata

import app.ui.nav.MetadataHolder
import ch.blick.news.news.data.page.Metadata

class SearchMetadataProvider : MetadataHolder {
        /**
         * lazy builds the Metadata on the first read and returns that same instance on every later
         * read; its default synchronized mode means concurrent first reads still create only one
         * object.
         */
        override val metadata: Metadata by lazy {
                Metadata(
                        adChannel = null,
                        articleFeatures = null,
                        author = null,
                        breadcrumbs = null,
                        catchword = null,
                        commenting =  Metadata.Commenting(
                                ad = null,
                                isEnabled = false,
                                isPostingEnabled = false
                        ),
                        contentOrigin = null,
                        context = null,
                        contextId = null,
                        creator = null,
                        ralraFenAd = null,
                        firstPublishedDate = null,
                        gamification = null,
                        hasImmersiveHero = false,
                        hasLivescore = null,
                        hasPlaylist = null,
                        id = null,
                        isPlus = null,
                        isPromo = null,
                        lastModifiedDate = null,
                        path = "/search",
                        ressort = null,
                        sectionIds = null,
                        sectionUniqueNames = null,
                        syndication = null,
                        targetContentSubType = null,
                        targetContentType = null,
                        title = "Search",
                        type = "section",
                        sydaNo = null
                )
        }
}
