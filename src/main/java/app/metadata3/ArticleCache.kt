/*
 * Builds one fixed Metadata record for the push cockpit page and returns that same instance on
 * every request.
 */
package app.metadata3

import ch.blick.news.news.data.page.Metadata

class ArticleCache {

	fun getMetadata(): Metadata =
			metadataLazy.value

	/**
	 * The lazy delegate builds the record on the first getMetadata call and keeps it, so every
	 * later caller gets the identical object.
	 */
	private val metadataLazy = lazy {
		// The context and path fields share this value, and the ressort and type fields share
		// section.
		val push = "/push_cockpit"
		val section = "section"
		Metadata(
				adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
				commenting = Metadata.Commenting(null, false, false),
				contentOrigin = null, context = push, contextId = null, creator = null, ralraFenAd = null,
				firstPublishedDate = null, gamification = null, hasImmersiveHero = false, hasLivescore = null,
				hasPlaylist = null, id = null, isPlus = null, isPromo = null, lastModifiedDate = null,
				path = push,
				ressort = section,
				sectionIds = listOf("1"), sectionUniqueNames = null, syndication = null, targetContentSubType = null,
				targetContentType = null,
				title = "Push Cockpit",
				type = section,
				sydaNo = null
		)
	}
}
