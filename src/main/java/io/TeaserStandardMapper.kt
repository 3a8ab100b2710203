/*
 * Builds a TeaserStandardHorizontalModel, imported as ArticleRecommendation, from a
 * TeaserStandardDto, one method per field. Most fields are copied across or passed to injected
 * mappers. This mapper differs from the list item one in several ways. It assembles the commercial
 * itself as a promo or sponsored model. It wraps the image with a fixed position and logs when the
 * image is missing. It derives the style from the forced module through ColorSchemeResolver and
 * fixes isActive and separator visibility. mapTeaserStandard is the entry point: a missing link or
 * title throws AdException, which is logged, and the result is null.
 */
package io

import app.parser.WidgetDtoMapper.ForcedValues
import app.ui.nav.AppComponents
import app.content.CommercialPromoModel
import app.content.CommercialSponsoredModel
import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import video.duration.DurationMapper
import app.enums.parser.ValueEnumParser
import app.error.AdException
import image.mapper.ImageDtoMapper
import logging.Logger
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.modules.SportType
import app.modules.ThemeMode
import app.ads2.ColorSchemeResolver
import app.teaser.TeaserStandardDto
import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation
import teaser5.TeaserStandardHorizontalModel.Sport as SportEventInfo
import teaser5.TeaserStandardHorizontalModel.Image as TeaserImageData
import teaser5.TeaserStandardHorizontalModel.Image.TeaserImagePosition
import teaser5.TeaserStandardHorizontalModel.Video as VideoDurationInfo

class TeaserStandardMapper(
    private val configuration: AppComponents,
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val sportTypeMapper: ValueEnumParser,
    private val targetContentTypeMapper: ContentTypeMapper,
    private val videoDurationMapper: DurationMapper,
    private val widgetStyleProvider: ColorSchemeResolver
) {

    fun mapAccentColor(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.accentColor
    }

    fun mapArticleId(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.articleId
    }

    fun mapAureusOfferId(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.aureusOfferId
    }

    fun mapForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun mapCatchword(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.catchword
    }

    fun mapCommercial(teaserStandardDto: TeaserStandardDto): LabeledModel? {
        // No promo data, or a blank or null label, means no commercial model.
        val promoDto = teaserStandardDto.promoDto ?: return null
        val label = promoDto.label
        if (label.isNullOrBlank()) return null

        // Only isPromo == true gives a promo model. False or null falls through to the sponsored
        // branch.
        return if (promoDto.isPromo == true) {
            CommercialPromoModel(label)
        } else {
            // The logo is mapped only for sponsored content. A missing logoDto gives a sponsored
            // model with a null logo rather than no model.
            val logoImage = teaserStandardDto.logoDto?.let { imageDtoMapper.toImageModel(it) }
            CommercialSponsoredModel(label, logoImage)
        }

    }

    fun mapImageModel(teaserStandardDto: TeaserStandardDto): TeaserImageData? {
        val imageModel = teaserStandardDto.imageDto?.let { imageDtoMapper.toImageModel(it) }
        // A null imageDto, or a null from imageDtoMapper, lands in the run block. It logs and
        // returns null instead of throwing, so the teaser is still built without an image.
        return imageModel?.let {
            TeaserImageData(
                imageModel = it,
                position = defaultImagePosition(),
            )
        } ?: run {
            Logger.logMessage(
                "Unable to properly map the imageDto into an imageModel: ${teaserStandardDto.imageDto}"
            )
            null
        }
    }

    fun defaultImagePosition(): TeaserImagePosition {
        // Every mapped image gets LEFT. No DTO field affects the position.
        return TeaserImagePosition.LEFT
    }

    fun mapLabel(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.label
    }

    fun mapSport(teaserStandardDto: TeaserStandardDto): SportEventInfo? {
        val matchId = mapMatchId(teaserStandardDto) ?: return null
        val typeOfSport = mapSportType(teaserStandardDto) ?: return null

        return SportEventInfo(matchId = matchId, sportType = typeOfSport)
    }

    fun mapMatchId(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.matchId.takeIf { !it.isNullOrBlank() }
    }

    fun mapSportType(teaserStandardDto: TeaserStandardDto): SportType? {
        return teaserStandardDto.typeOfSport?.let {
            sportTypeMapper.parseByValue(it)
        }
    }

    fun mapWidgetStyle(block: Module?): ThemeMode {
        // The block may be null; the resolver chooses the scheme for that case.
        return widgetStyleProvider.getColorScheme(block)
    }

    fun mapTargetContentType(teaserStandardDto: TeaserStandardDto): ContentKind {
        // A null from either the DTO field or the content type mapper falls back to STORY.
        return teaserStandardDto.targetContentType?.let {
            targetContentTypeMapper.mapContentType(it)
        } ?: DefaultTargetType.get()
    }

    fun mapTeaserArticleLink(teaserStandardDto: TeaserStandardDto): LinkModel {
        // The link is mandatory. A null link DTO or mapping result throws, and mapTeaserStandard
        // catches that and discards the teaser.
        return teaserStandardDto.teaserArticleLinkDto?.let {
            linkDtoMapper.mapLink(it)
        } ?: throw AdException(
            "Unable to extract a linkModel from this linkDto: ${teaserStandardDto.teaserArticleLinkDto}"
        )
    }

    fun mapTitle(teaserStandardDto: TeaserStandardDto): String {
        // Null and whitespace-only titles both throw.
        return teaserStandardDto.title.takeIf { !it.isNullOrBlank() }
            ?: throw AdException("Unable to get the title from teaserStandardDto: $teaserStandardDto")
    }

    fun isTracked(teaserStandardDto: TeaserStandardDto): Boolean {
        // A null track becomes false, so the model always gets a definite value.
        return teaserStandardDto.track ?: false
    }

    fun mapVideoModel(videoDuration: Int): VideoDurationInfo {
        return VideoDurationInfo(videoDurationMapper.toPlayerDuration(videoDuration))
    }

    fun mapVideoDuration(teaserStandardDto: TeaserStandardDto): VideoDurationInfo? {
        return teaserStandardDto.videoDuration?.let {
            // The DTO duration goes through toInt() before the player duration conversion. A null
            // duration gives no video model.
            mapVideoModel(it.toInt())
        }
    }

    fun isActive(): Boolean {
        // Fixed to false for every teaser built here.
        return false
    }

    fun isPlus(teaserStandardDto: TeaserStandardDto): Boolean {
        // isPlus holds only when the DTO's isPlus is true and the feature flag is enabled; a
        // null isPlus counts as false.
        return (teaserStandardDto.isPlus ?: false) && configuration.featureFlags.isEnabled()
    }

    fun isSeparatorVisible(): Boolean {
        // Fixed to true for every teaser built here.
        return true
    }

    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, teaserStandardDto: TeaserStandardDto): Boolean? {
        // A forced value overrides the DTO's isSubscriptionRequired.
        return forcedValues?.subscriptionRequired ?: teaserStandardDto.isSubscriptionRequired
    }

    fun mapTeaserStandard(
        forcedValues: ForcedValues?,
        teaserStandardDto: TeaserStandardDto
    ): ArticleRecommendation? {
        return try {
            // The forced module is resolved once and reused for both block and style, so the two
            // fields always come from the same module.
            val forcedBlock = mapForcedBlock(forcedValues)
            ArticleRecommendation(
                accentColorHex = mapAccentColor(teaserStandardDto = teaserStandardDto),
                articleId = mapArticleId(teaserStandardDto = teaserStandardDto),
                aureusOfferId = mapAureusOfferId(teaserStandardDto = teaserStandardDto),
                block = forcedBlock,
                catchword = mapCatchword(teaserStandardDto = teaserStandardDto),
                commercialModel = mapCommercial(teaserStandardDto),
                image = mapImageModel(teaserStandardDto = teaserStandardDto),
                isActive = isActive(),
                isPlus = isPlus(teaserStandardDto = teaserStandardDto),
                isSeparatorVisible = isSeparatorVisible(),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, teaserStandardDto),
                label = mapLabel(teaserStandardDto = teaserStandardDto),
                sport = mapSport(teaserStandardDto = teaserStandardDto),
                style = mapWidgetStyle(forcedBlock),
                targetContentType = mapTargetContentType(teaserStandardDto = teaserStandardDto),
                teaserArticleLink = mapTeaserArticleLink(teaserStandardDto = teaserStandardDto),
                title = mapTitle(teaserStandardDto = teaserStandardDto),
                track = isTracked(teaserStandardDto = teaserStandardDto),
                video = mapVideoDuration(teaserStandardDto = teaserStandardDto)
            )
        } catch (adException: AdException) {
            // Logging happens here and not in the field mappers, so each dropped teaser is logged
            // once.
            Logger.logException(adException)
            null
        }
    }

    companion object {
        // Fallback used when the DTO has no mappable target content type.
        object DefaultTargetType {
            private val contentKind: ContentKind = ContentKind.STORY
            fun get(): ContentKind {
                return this.contentKind
            }
        }
    }
}
