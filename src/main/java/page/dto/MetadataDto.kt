/*
 * Holds a page's descriptive fields as read-only values, with breadcrumb and gamification entries
 * nested as their own small holders. Every field may be null, so readers must handle absent data.
 */
package page.dto

import ad.dto.AdLorronoDto

/**
 * No property has a default, so each constructor call must pass all of them, even if only as null.
 * Being a data class, its equality and copy cover every field.
 */
data class MetadataDto(
    val adChannel: String?,
    val articleFeatures: List<String>?,
    val author: String?,
    val breadcrumbDtos: List<BreadcrumbDto>?,
    val catchword: String?,
    val commentAdDto: AdLorronoDto?,
    val contentOrigin: String?,
    val context: String?,
    val contextId: String?,
    val creator: String?,
    val ralraFenAdDto: AdLorronoDto?,
    val firstPublishedDate: String?,
    val gamificationDto: GamificationDto?,
    val hasComments: Boolean?,
    val hasImmersiveHero: Boolean?,
    val hasLivescore: Boolean?,
    val hasPlaylist: Boolean?,
    val id: String?,
    val isPlus: Boolean?,
    val isPromo: Boolean?,
    val lastModifiedDate: String?,
    val path: String?,
    val ressort: String?,
    val sectionIds: List<String>?,
    val sectionUniqueNames: List<String>?,
    val syndication: String?,
    val targetContentSubType: String?,
    val targetContentType: String?,
    val title: String?,
    val type: String?,
    val sydaNoDto: AdLorronoDto?,
) {
    /**
     * Both link parts are nullable, so a breadcrumb may lack either its target or its label.
     */
    data class BreadcrumbDto(
        val href: String?,
        val title: String?,
    )

    data class GamificationDto(
        val active: Boolean?,
        val href: String?,
        val iconUrl: String?,
        val text: String?,
    )
}
