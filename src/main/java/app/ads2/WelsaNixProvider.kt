/*
 * Gathers targeting values for ad requests from page metadata and the ad manager's keywords.
 * getSectionTargeting and getPlacementTargeting put these values into maps, and missing metadata
 * fields become empty strings or lists, so every key is always present.
 */
package app.ads2

import ch.dordario.apgconnect.ad.AdManager
import app.permission.PermissionChecker
import ch.blick.news.news.data.page.Metadata

class WelsaNixProvider(
    private val adManager: AdManager,
    private val adPageTypeProvider: AdPageTypeProvider,
    private val permissionChecker: PermissionChecker
) {
    fun getKeywords(): List<String> {
        // Fine location permission gates the ad manager keywords; without it, the apg value is the
        // single marker "disabled".
        return if (!permissionChecker.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            listOf(
                "disabled"
            )
        } else {
            val keywords = adManager.keywords
            // With permission but no keywords, the marker "unavailable" keeps the list non-empty.
            if (keywords.isEmpty()) listOf("unavailable") else keywords.toList()
        }
    }

    fun getArticleId(metadata: Metadata): String = metadata.id ?: ""

    fun getSubsectionIds(metadata: Metadata): List<String> = metadata.sectionIds ?: emptyList()

    fun getSyndication(metadata: Metadata): String = metadata.syndication ?: ""

    fun getContentType(metadata: Metadata) = metadata.targetContentType?.value ?: ""

    fun getSectionTargeting(metadata: Metadata): Map<String, List<String>> = mapOf(
        "apg" to getKeywords(),
        "subsectionid" to getSubsectionIds(metadata),
    )

    fun getPlacementTargeting(
        metadata: Metadata,
        placement: String?,
    ): Map<String, String> = mapOf(
        "articleid" to getArticleId(metadata),
        "contenttype" to getContentType(metadata),
        "pagetype" to adPageTypeProvider.getPageType(metadata),
        "placement" to (placement ?: ""),
        "syndication" to getSyndication(metadata),
    )
}
