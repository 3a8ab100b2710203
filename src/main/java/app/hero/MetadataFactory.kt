/*
 * Builds a minimal Metadata for a page known only by its path and title, with the ad channel fixed
 * to "blick" and every other field left null or false.
 */
package app.hero

import ch.blick.news.news.data.page.Metadata

class MetadataFactory {
    fun createMetadata(path: String, title: String): Metadata {
        // Commenting is passed as an object with both flags false rather than as null, so code
        // reading it gets a value that reports commenting as off; hasImmersiveHero is likewise
        // false, not null.
        return Metadata(
            adChannel = "blick",
            articleFeatures = null,
            author = null,
            breadcrumbs = null,
            catchword = null,
            commenting = Metadata.Commenting(
                ad = null,
                isEnabled = false,
                isPostingEnabled = false),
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
            path = path,
            ressort = null,
            sectionIds = null,
            sectionUniqueNames = null,
            syndication = null,
            targetContentSubType = null,
            targetContentType = null,
            title = title,
            type = null,
            sydaNo = null
        )
    }
}
