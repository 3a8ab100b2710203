/*
 * Supplies a fixed Metadata for the settings page, built once on first access and reused
 * afterwards.
 */
package app.settings

import ch.blick.news.news.data.page.Metadata

class LazyMetadataHolder {

    val metadata: Metadata by lazy {
        // Only path, context, title and the commenting block carry values; every other field is
        // null, except hasImmersiveHero, which is false.
        Metadata(
                commenting = Metadata.Commenting(null, false, false),
                path = "/settings",
                context = "/settings",
                adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
                contentOrigin = null, contextId = null, creator = null, ralraFenAd = null, firstPublishedDate = null,
                gamification = null, hasImmersiveHero = false, hasLivescore = null, hasPlaylist = null, id = null,
                isPlus = null, isPromo = null, lastModifiedDate = null, ressort = null, sectionIds = null,
                sectionUniqueNames = null, syndication = null, targetContentSubType = null, targetContentType = null,
                type = null, sydaNo = null,
                title = "Settings"
        )
    }
}
