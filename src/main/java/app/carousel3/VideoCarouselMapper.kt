/*
 * Turns a video carousel DTO, plus optional forced values, into a VideoCarouselModel. Forced
 * values supply the block and override the subscription flag. If no items can be mapped, an
 * AdException is thrown, and createCarousel logs it and returns null instead of a model.
 */
package app.carousel3

import ui.carousel.VideoCarouselModel
import app.error.AdException
import logging.Logger
import video.VideoRecommendation
import section.header.SectionHeaderLogoMapper
import io.TeaserStandardVerticalVideoMapper
import video.carousel.VideoCarouselDto
import app.parser.WidgetDtoMapper

class VideoCarouselMapper(
    private val sectionHeaderLogoDtoMapper: SectionHeaderLogoMapper,
    private val teaserStandardVerticalVideoDtoMapper: TeaserStandardVerticalVideoMapper
) {
    fun createCarousel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        videoCarouselDto: VideoCarouselDto
    ): VideoCarouselModel? =
        try {
            VideoCarouselModel(
                block = mapForcedValues(forcedValues),
                borderColorHex = getAccentColor(videoCarouselDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, videoCarouselDto),
                items = mapItems(forcedValues, videoCarouselDto),
                sectionHeaderLogo = mapHeaderLogo(videoCarouselDto),
                title = getTitle(videoCarouselDto)
            )
        } catch (exception: AdException) {
            // Only AdException is caught, so other exceptions from the mappers still reach the
            // caller.
            Logger.error(exception)
            null
        }

    fun mapForcedValues(forcedValues: WidgetDtoMapper.ForcedValues?) =
        forcedValues?.module

    fun getAccentColor(videoCarouselDto: VideoCarouselDto) =
        videoCarouselDto.accentColor

    @Throws(AdException::class)
    fun mapItems(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        videoCarouselDto: VideoCarouselDto
    ): List<VideoRecommendation> =
        videoCarouselDto.itemDtos?.mapNotNull { teaserStandardVerticalVideoDto ->
            teaserStandardVerticalVideoDtoMapper.toModel(forcedValues, teaserStandardVerticalVideoDto)
        }?.takeIf { it.isNotEmpty() } ?: throw AdException(
            "Unable to get items from videoCarouselDto: $videoCarouselDto"
        )

    fun mapHeaderLogo(videoCarouselDto: VideoCarouselDto) =
        videoCarouselDto.sectionHeaderLogoDto?.let {
            sectionHeaderLogoDtoMapper.mapLogo(it)
        }

    fun getTitle(
        videoCarouselDto: VideoCarouselDto
    ) = videoCarouselDto.title

    /**
     * A non-null forced value always wins, so a forced false overrides true from the DTO.
     */
    fun resolveSubscriptionRequired(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        videoCarouselDto: VideoCarouselDto
    ) = forcedValues?.subscriptionRequired ?: videoCarouselDto.isSubscriptionRequired
}
