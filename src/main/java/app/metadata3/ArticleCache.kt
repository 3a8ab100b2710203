package app.metadata3

import ch.blick.news.news.data.page.Metadata

class ArticleCache {

	fun getMetadata(): Metadata =
			metadataLazy.value

	/**
	 * Built once on the first getMetadata call; later calls return that same instance. href and
	 * locationSlug share one path, locationType and local one value.
	 */
	private val metadataLazy = lazy {
		val push = "/push_cockpit"
		val section = "section"
		Metadata(
				branding = null,
				ctp = null,
				id = null,
				index = null,
				menu = null,
				commenting = Metadata.Commenting(
						url = null,
						noCommenting = false,
						readOnly = false
				),
				test = null,
				locationType = section,
				href = push,
				pageKey = null,
				handlePosition = null,
				centerHorizontal = null,
				centerVertically = null,
				noHeader = false,
				collapseHeader = null,
				name = null,
				title = null,
				description = null,
				image = null,
				tracking = null,
				locationSlug = push,
				contentType = null,
				categories = listOf("1"),
				asset = listOf("1"),
				brand = "blick",
				background = null,
				breakoutHref = null,
				nativeDetail = "Push Cockpit",
				local = section,
				headline = null
		)
	}
}
