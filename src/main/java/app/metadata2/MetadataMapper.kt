/*
 * Builds the domain Metadata for a page from its metadata DTO and the page's widget DTOs. Most
 * fields are copied as they are. Breadcrumbs, the three ad slots and gamification go through the
 * injected sub-mappers, and the two target content types are looked up in their enums. Commenting
 * is derived: it is enabled only when the tracker from AppComponents is enabled and the DTO has a
 * non-blank id and hasComments set to true. Posting also depends on the first commenting section
 * among the widgets. The mapper keeps no mutable state, so mapMetadata can be called repeatedly.
 */
package app.metadata2

import app.commenting.dto.CommentingSectionDto
import app.parser.WidgetDto
import app.ui.nav.AppComponents
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.data.page.Metadata.Ad
import ch.blick.news.news.data.page.Metadata.Breadcrumb
import ch.blick.news.news.data.page.Metadata.Commenting
import ch.blick.news.news.data.page.Metadata.Gamification
import ch.blick.news.news.data.page.Metadata.TargetContentSubType
import ch.blick.news.news.data.page.Metadata.TargetContentType
import page.dto.MetadataDto

class MetadataMapper(
    private val metadataAdLorronoDtoMapper: MetadataAdMapper,
    private val metadataBreadcrumbDtoMapper: MetadataBreadcrumbMapper,
    private val metadataGamificationDtoMapper: MetadataGamificationMapper,
    private val newsConfiguration: AppComponents
) {
    /**
     * Each field is computed by its own getter in a single pass, and commenting is the only field
     * that needs the widget list.
     */
    fun mapMetadata(metadataDto: MetadataDto, widgetDtos: List<WidgetDto>): Metadata = Metadata(
        adChannel = getAdChannel(metadataDto),
        articleFeatures = getArticleFeatures(metadataDto),
        author = getAuthor(metadataDto),
        breadcrumbs = getBreadcrumbs(metadataDto),
        catchword = getCatchword(metadataDto),
        commenting = getCommenting(metadataDto, widgetDtos),
        contentOrigin = getContentOrigin(metadataDto),
        context = getContext(metadataDto),
        contextId = getContextId(metadataDto),
        creator = getCreator(metadataDto),
        ralraFenAd = this.getRalraFenAdDto(metadataDto),
        firstPublishedDate = getFirstPublishedDate(metadataDto),
        gamification = this.getGamificationDto(metadataDto),
        hasImmersiveHero = getHasImmersiveHero(metadataDto),
        hasLivescore = getHasLivescore(metadataDto),
        hasPlaylist = getHasPlaylist(metadataDto),
        id = getId(metadataDto),
        isPlus = getIsPlus(metadataDto),
        isPromo = getIsPromo(metadataDto),
        lastModifiedDate = getLastModifiedDate(metadataDto),
        path = getPath(metadataDto),
        ressort = getRessort(metadataDto),
        sectionIds = getSectionIds(metadataDto),
        sectionUniqueNames = getSectionUniqueNames(metadataDto),
        syndication = getSyndication(metadataDto),
        targetContentSubType = getTargetContentSubType(metadataDto),
        targetContentType = getTargetContentType(metadataDto),
        title = getTitle(metadataDto),
        type = getType(metadataDto),
        sydaNo = getSydaNoDto(metadataDto)
    )

    fun getAdChannel(metadataDto: MetadataDto): String? {
        return metadataDto.adChannel
    }

    fun getArticleFeatures(metadataDto: MetadataDto): List<String>? {
        return metadataDto.articleFeatures
    }

    fun getAuthor(metadataDto: MetadataDto): String? {
        return metadataDto.author
    }

    /**
     * Maps each breadcrumb and drops the ones the sub-mapper rejects for a blank href or title. A
     * null list stays null, while a list where every entry is invalid becomes an empty list.
     */
    fun getBreadcrumbs(metadataDto: MetadataDto): List<Breadcrumb>? {
        return metadataDto.breadcrumbDtos?.mapNotNull { metadataBreadcrumbDtoMapper.mapBreadcrumb(it) }
    }

    fun getCatchword(metadataDto: MetadataDto): String? {
        return metadataDto.catchword
    }

    /**
     * Reads the enabled flag once and passes it into resolveCommentingAllowed, so posting can
     * never be enabled while commenting itself is off.
     */
    private fun getCommenting(metadataDto: MetadataDto, widgetDtos: List<WidgetDto>): Commenting {
        val commentAd = this.getCommentAdDto(metadataDto)
        val commentsEnabled = this.isCommentingEnabled(metadataDto)
        return Commenting(
            ad = commentAd,
            isEnabled = commentsEnabled,
            isPostingEnabled = this.resolveCommentingAllowed(
                isCommentingEnabled = commentsEnabled,
                widgetDtos = widgetDtos
            )
        )
    }

    fun getCommentAdDto(metadataDto: MetadataDto): Ad? {
        // A null comment ad DTO gives null, and a disabled ad or one without a slot code also
        // gives null through mapAd.
        return metadataDto.commentAdDto?.let { metadataAdLorronoDtoMapper.mapAd(it) }
    }

    /**
     * All three conditions must hold. For example, a DTO with id "abc" but hasComments null gives
     * false, because null is not treated as true, and a blank id also fails.
     */
    fun isCommentingEnabled(metadataDto: MetadataDto): Boolean {
        val trackerEnabled = newsConfiguration.tracker.isEnabled()
        val hasId = !metadataDto.id.isNullOrBlank()
        val hasComments = metadataDto.hasComments == true
        return trackerEnabled && hasId && hasComments
    }

    fun resolveCommentingAllowed(
        isCommentingEnabled: Boolean,
        widgetDtos: List<WidgetDto>
    ): Boolean {
        if (!isCommentingEnabled) {
            return false
        }

        // Only the first CommentingSectionDto counts, and any later sections are ignored.
        val sectionDto = widgetDtos.filterIsInstance<CommentingSectionDto>().firstOrNull()

        // If there is no section, or the chain resolves to null, posting defaults to true; only an
        // explicit false turns it off.
        return sectionDto?.commentingDto?.isPostingEnabled ?: true
    }

    fun getContentOrigin(metadataDto: MetadataDto): String? {
        return metadataDto.contentOrigin
    }

    fun getContext(metadataDto: MetadataDto): String? {
        return metadataDto.context
    }

    fun getContextId(metadataDto: MetadataDto): String? {
        return metadataDto.contextId
    }

    fun getCreator(metadataDto: MetadataDto): String? {
        return metadataDto.creator
    }

    fun getRalraFenAdDto(metadataDto: MetadataDto): Ad? {
        // Uses the same ad mapping and null rules as the comment ad, applied to ralraFenAdDto.
        return metadataDto.ralraFenAdDto?.let { metadataAdLorronoDtoMapper.mapAd(it) }
    }

    fun getFirstPublishedDate(metadataDto: MetadataDto): String? {
        return metadataDto.firstPublishedDate
    }

    fun getGamificationDto(metadataDto: MetadataDto): Gamification? {
        // Returns null when the DTO has no gamification block; otherwise every field is copied and
        // may be null.
        return metadataDto.gamificationDto?.let { metadataGamificationDtoMapper.mapGamification(it) }
    }

    fun getHasImmersiveHero(metadataDto: MetadataDto): Boolean {
        // Unlike the other flags, a missing hero flag is defaulted to false instead of staying
        // null.
        return metadataDto.hasImmersiveHero ?: false
    }

    fun getHasLivescore(metadataDto: MetadataDto): Boolean? {
        return metadataDto.hasLivescore
    }

    fun getHasPlaylist(metadataDto: MetadataDto): Boolean? {
        return metadataDto.hasPlaylist
    }

    fun getId(metadataDto: MetadataDto): String? {
        return metadataDto.id
    }

    fun getIsPlus(metadataDto: MetadataDto): Boolean? {
        return metadataDto.isPlus
    }

    fun getIsPromo(metadataDto: MetadataDto): Boolean? {
        return metadataDto.isPromo
    }

    fun getLastModifiedDate(metadataDto: MetadataDto): String? {
        return metadataDto.lastModifiedDate
    }

    fun getPath(metadataDto: MetadataDto): String? {
        return metadataDto.path
    }

    fun getRessort(metadataDto: MetadataDto): String? {
        return metadataDto.ressort
    }

    fun getSectionIds(metadataDto: MetadataDto): List<String>? {
        return metadataDto.sectionIds
    }

    fun getSectionUniqueNames(metadataDto: MetadataDto): List<String>? {
        return metadataDto.sectionUniqueNames
    }

    fun getSyndication(metadataDto: MetadataDto): String? {
        return metadataDto.syndication
    }

    fun getTargetContentSubType(metadataDto: MetadataDto): TargetContentSubType? {
        // Matches the raw string exactly against each enum value, so an unknown or differently
        // cased string yields null.
        return metadataDto.targetContentSubType?.let { findEnumByValue(it) }
    }

    fun getTargetContentType(metadataDto: MetadataDto): TargetContentType? {
        // Matching here ignores case, so a value that differs only in letter case still matches;
        // unknown strings yield null.
        return metadataDto.targetContentType?.let { findEnumIgnoreCase(it) }
    }

    fun getTitle(metadataDto: MetadataDto): String? {
        return metadataDto.title
    }

    fun getType(metadataDto: MetadataDto): String? {
        return metadataDto.type
    }

    fun getSydaNoDto(metadataDto: MetadataDto): Ad? {
        // Third use of the ad sub-mapper, with the same null rules as the comment ad.
        return metadataDto.sydaNoDto?.let { metadataAdLorronoDtoMapper.mapAd(it) }
    }

    private fun findEnumByValue(value: String): TargetContentSubType? {
        // values() builds a fresh array on each call, and the lookup is a linear scan that returns
        // the first match.
        return TargetContentSubType.values().find { it.value == value }
    }

    private fun findEnumIgnoreCase(value: String): TargetContentType? {
        return TargetContentType.values().find { it.value.equals(value, ignoreCase = true) }
    }

    companion object
}
