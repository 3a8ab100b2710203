/*
 * Builds the custom keyword map sent with video ad requests from page metadata, player settings
 * and IAB categories. Every value is a list of strings, and missing inputs become empty strings or
 * lists rather than dropped keys. getVideoRequestKeywords extends the base map with referrer and
 * vtype entries.
 */
package app.ads2

import app.content.IabCategory
import ch.blick.news.news.data.page.Metadata

class VideoAdKeywordsProvider(private val adPageTypeProvider: AdPageTypeProvider) {
    fun getVideoKeywords(
        duration: Int? = null,
        iabCategories: List<IabCategory>?,
        metadata: Metadata,
        startMuted: Boolean,
        syndication: String?,
    ): Map<String, List<String>> {
        val articleId = metadata.id ?: ""
        val pageType = adPageTypeProvider.getPageType(metadata)
        // For example, categories with ids "IAB1" and "IAB2" give "IAB1,IAB2"; null gives an empty
        // string.
        val sherlock = joinIabCategories(iabCategories)
        val sound = if (startMuted) "0" else "1"
        val subsectionIds = getSubsectionIds(metadata)

        return mutableMapOf(
            "articleid" to listOf(articleId),
            "orientation" to listOf("vertical"),
            "pagetype" to listOf(pageType),
            "player" to listOf("JWPlayer"),
            "sherlock" to listOf(sherlock),
            "sound" to listOf(sound),
            "subsectionid" to subsectionIds,
            "syndication" to listOf(syndication ?: ""),
            "urlpath" to listOf("www.newsportal.example"),
        ).apply {
            // The duration key is added only when a duration is given; getVideoUrl in
            // VideoAdRequestFactory leaves it out.
            duration?.let {
                this["duration"] = listOf(it.toString())
            }
        }
    }

    fun getVideoRequestKeywords(
        duration: Int,
        iabCategories: List<IabCategory>?,
        metadata: Metadata,
        startMuted: Boolean,
        syndication: String?,
        videoType: String,
    ): Map<String, List<String>> =
        getVideoKeywords(
            duration,
            iabCategories,
            metadata,
            startMuted,
            syndication,
        ) + ("referrer" to listOf("newsportal.example")) + ("vtype" to listOf(videoType))

    fun joinIabCategories(iabCategories: List<IabCategory>?): String =
        iabCategories?.joinToString(",") { it.id } ?: ""

    fun getSubsectionIds(metadata: Metadata): List<String> = metadata.sectionIds ?: emptyList()
}
