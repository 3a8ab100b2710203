/*
 * Turns one ElreVanDto into up to three widgets: a dark section header, a main video teaser and a
 * gallery of horizontal teasers. mapToSectionItems drives the flow with one shared ForcedValues,
 * while the small getters read the DTO and throw AdException when required data is missing. The
 * header and gallery paths catch that exception, log it and leave their part out; the main item
 * path does not.
 */
package elrevan

import app.article.SectionHeaderModel
import app.content.PlaceholderModule
import app.error.AdException
import app.gallery.block.GalleryBlock
import app.mapping2.LinkMapper
import app.parser.WidgetDtoMapper
import app.teaser.TeaserStandardHorizontalDto
import app.teaser2.TeaserToiVideoModel
import app.widget4.WidgetModel
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import logging.Logger
import io.TeaserStandardHorizontalDtoMapper
import io.TeaserToiVideoMapper
import app.elrevan.ElreVanDto
import section.header.SectionHeaderLogoMapper
import app.recommendation.ArticleRecommendation
import app.extensions.toLinkTarget

/**
 * Maps to [SectionHeaderModel], [TeaserToiVideoModel] and a [GalleryBlock] of [ArticleRecommendation]s.
 */
class ElreVanMapper(
    private val linkDtoMapper: LinkMapper,
    private val sectionHeaderLogoDtoMapper: SectionHeaderLogoMapper,
    private val teaserStandardHorizontalDtoMapper: TeaserStandardHorizontalDtoMapper,
    private val teaserToiVideoDtTeoMapper: TeaserToiVideoMapper
) {

    /**
     * A blank or missing header title makes mapElreVan throw; here it is logged and only the
     * header is dropped.
     */
    private fun tryMapElreVan(
        elreVanDto: ElreVanDto,
        forcedValues: WidgetDtoMapper.ForcedValues?
    ): SectionHeaderModel? = try {
        mapElreVan(elreVanDto, forcedValues)
    } catch (e: AdException) {
        Logger.logError(e)
        null
    }

    fun getSectionId(elreVanDto: ElreVanDto) = elreVanDto.sectionId

    /**
     * Will never be empty
     */
    fun getItems(elreVanDto: ElreVanDto) = elreVanDto.items
        ?.takeIf { it.isNotEmpty() }
        ?: throw AdException("Unable to get items from elreVanDto: $elreVanDto")

    fun getSubtitle(elreVanDto: ElreVanDto) = elreVanDto.subtitle

    fun getLogo(elreVanDto: ElreVanDto) = elreVanDto.logo
        ?.let(sectionHeaderLogoDtoMapper::mapLogo)

    /**
     * The header's sectionTitle is filled from sectionId, the same field getSectionId returns.
     */
    fun getSectionTitle(elreVanDto: ElreVanDto) = elreVanDto.sectionId

    fun getLinkUrl(elreVanDto: ElreVanDto) = elreVanDto.linkUrl

    /**
     * Maps the optional link DTO and keeps only its href, converted with toLinkTarget; a null at
     * any step leaves the image null.
     */
    fun getImage(elreVanDto: ElreVanDto) = elreVanDto.link
        ?.let { linkDto -> linkDtoMapper.mapLink(linkDto) }
        ?.href
        ?.toLinkTarget()

    /**
     * Will never be blank
     */
    fun getHeaderTitle(elreVanDto: ElreVanDto) = elreVanDto.headerTitle
        ?.takeIf { it.isNotBlank() }
        ?: throw AdException("Unable to get the section header title from elreVanDto: $elreVanDto")

    /**
     * Throws AdException when mainItem is missing or the video mapper returns null for it;
     * mapToSectionItems does not catch this, so the whole mapping fails.
     */
    fun getMainItem(elreVanDto: ElreVanDto, forcedValues: WidgetDtoMapper.ForcedValues?) =
        elreVanDto
            .mainItem
            ?.let { teaserToiDtoMapper -> teaserToiVideoDtTeoMapper.mapTeaserVideo(forcedValues, teaserToiDtoMapper) }
            ?: throw AdException("Unable to get the mainItem from elreVanDto: $elreVanDto")

    fun isHeaderVisible(elreVanDto: ElreVanDto) = elreVanDto.isHeaderVisible

    /**
     * Null or empty items make getItems throw, so the gallery is logged as a warning and returned
     * as null. Teasers that cannot be mapped are skipped: three items with one unmappable give two
     * slides.
     */
    fun mapSectionPlaylist(
        elreVanDto: ElreVanDto,
        forcedValues: WidgetDtoMapper.ForcedValues?
    ): GalleryBlock? = try {
        GalleryBlock(
            parentModule = forcedValues?.module,
            sectionId = getSectionId(elreVanDto),
            subscriptionRequired = forcedValues?.subscriptionRequired,
            slideRecommendations = getItems(elreVanDto)
                .mapNotNull { teaserStandardHorizontalDto ->
                    mapTeaser(forcedValues, teaserStandardHorizontalDto)
                },
            itemsTitle = getSubtitle(elreVanDto)
        )
    } catch (e: AdException) {
        Logger.logWarning(e)
        null
    }

    /**
     * Throws AdException for a blank header title instead of returning null; image and logo may be
     * null.
     */
    fun mapElreVan(
        elreVanDto: ElreVanDto,
        forcedValues: WidgetDtoMapper.ForcedValues?
    ): SectionHeaderModel = SectionHeaderModel(
        appearance = SectionHeaderView.Appearance.DARK,
        parentModule = forcedValues?.module,
        sectionTitle = getSectionTitle(elreVanDto),
        sectionUrl = getLinkUrl(elreVanDto),
        subscriptionRequired = forcedValues?.subscriptionRequired,
        image = getImage(elreVanDto),
        logo = getLogo(elreVanDto),
        headerTitle = getHeaderTitle(elreVanDto)
    )

    /**
     * Playlist teasers are never highlighted; a null model from the horizontal mapper stays null
     * so mapNotNull drops it.
     */
    fun mapTeaser(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        teaserStandardHorizontalDto: TeaserStandardHorizontalDto
    ) = teaserStandardHorizontalDtoMapper.toModel(forcedValues, teaserStandardHorizontalDto)
        ?.copy(isHighlighted = false)

    /**
     * The result lists the header, then the main item, then the playlist, leaving out an absent
     * header or playlist, so it holds one to three widgets.
     */
    fun mapToSectionItems(elreVanDto: ElreVanDto): List<WidgetModel> {
        val isHeaderVisible = isHeaderVisible(elreVanDto)
        return mutableListOf<WidgetModel>().apply {
            // One ForcedValues is shared by all three parts, so they get the same parent block
            // and isHeaderVisible is passed on as subscriptionRequired.
            val forcedValues = WidgetDtoMapper.ForcedValues(
                PlaceholderModule(), isHeaderVisible
            )

            val mappedElreVan = tryMapElreVan(
                elreVanDto = elreVanDto,
                forcedValues
            )

            if (mappedElreVan != null) {
                add(mappedElreVan)
            }

            val mainItem = getMainItem(elreVanDto, forcedValues)

            add(mainItem)

            val mappedElreVanPlaylist = mapSectionPlaylist(
                elreVanDto = elreVanDto,
                forcedValues
            )

            if (mappedElreVanPlaylist != null) {
                add(mappedElreVanPlaylist)
            }
        }
    }

}
