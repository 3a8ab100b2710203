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

/**
 * Maps a TeaserStandardDto into an ArticleRecommendation; the article link and title are required,
 * and every other field may be null or take a default.
 */
class TeaserStandardMapper(
    private val configuration: AppComponents,
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val sportTypeMapper: ValueEnumParser,
    private val targetContentTypeMapper: ContentTypeMapper,
    private val videoDurationMapper: DurationMapper,
    private val widgetStyleProvider: ColorSchemeResolver
) {

    fun mapContentId(teaserStandardDto: TeaserStandardDto): String? {
        // The content id is read from accentColor; the fields below are also read from DTO fields
        // with other names, so keep the pairings as they are.
        return teaserStandardDto.accentColor
    }

    fun mapSubtitle(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.articleId
    }

    fun mapSummary(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.aureusOfferId
    }

    fun mapForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun mapImageId(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.catchword
    }

    fun mapTeaserLink(teaserStandardDto: TeaserStandardDto): LabeledModel? {
        val promoDto = teaserStandardDto.promoDto ?: return null
        val label = promoDto.label
        // A promo with a null or blank label yields no label model, even when a logo is present.
        if (label.isNullOrBlank()) return null

        // Premium promos carry only the label, and any logo is ignored; other promos also carry
        // the mapped logo, which may be null.
        return if (promoDto.isPromo == true) {
            CommercialPromoModel(label)
        } else {
            val logoImage = teaserStandardDto.logoDto?.let { imageDtoMapper.toImageModel(it) }
            CommercialSponsoredModel(label, logoImage)
        }

    }

    fun mapImageModel(teaserStandardDto: TeaserStandardDto): TeaserImageData? {
        val imageModel = teaserStandardDto.imageDto?.let { imageDtoMapper.toImageModel(it) }
        // Every mapped image gets the LEFT position; when the image DTO is absent or cannot be
        // mapped, a message is logged and the field stays null, with no exception.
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
        return TeaserImagePosition.LEFT
    }

    fun mapTimestamp(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.label
    }

    fun mapArticleModel(teaserStandardDto: TeaserStandardDto): SportEventInfo? {
        // The event info is kept only when both a non-blank matchId and a parsable sport type
        // exist.
        val teaserTitleKey = mapArticleLinkKey(teaserStandardDto) ?: return null
        val typeOfSport = mapArticleLink(teaserStandardDto) ?: return null

        return SportEventInfo(matchId = teaserTitleKey, sportType = typeOfSport)
    }

    fun mapArticleLinkKey(teaserStandardDto: TeaserStandardDto): String? {
        return teaserStandardDto.matchId.takeIf { !it.isNullOrBlank() }
    }

    fun mapArticleLink(teaserStandardDto: TeaserStandardDto): SportType? {
        return teaserStandardDto.typeOfSport?.let {
            sportTypeMapper.parseByValue(it)
        }
    }

    fun mapWidgetStyle(block: Module?): ThemeMode {
        // The style comes from the forced block, so without forced values the resolver receives
        // null.
        return widgetStyleProvider.getColorScheme(block)
    }

    fun mapTargetContentType(teaserStandardDto: TeaserStandardDto): ContentKind {
        return teaserStandardDto.targetContentType?.let {
            targetContentTypeMapper.mapContentType(it)
        } ?: DefaultTargetType.get()
    }

    fun mapLinkModel(teaserStandardDto: TeaserStandardDto): LinkModel {
        return teaserStandardDto.teaserArticleLinkDto?.let {
            linkDtoMapper.mapLink(it)
        } ?: throw AdException(
            "Unable to extract a linkModel from this linkDto: ${teaserStandardDto.teaserArticleLinkDto}"
        )
    }

    fun mapTitle(teaserStandardDto: TeaserStandardDto): String {
        return teaserStandardDto.title.takeIf { !it.isNullOrBlank() }
            ?: throw AdException("Unable to get the title from teaserStandardDto: $teaserStandardDto")
    }

    fun mapIsLive(teaserStandardDto: TeaserStandardDto): Boolean {
        return teaserStandardDto.track ?: false
    }

    fun mapVideoModel(videoDuration: Int): VideoDurationInfo {
        return VideoDurationInfo(videoDurationMapper.toPlayerDuration(videoDuration))
    }

    fun mapVideoDuration(teaserStandardDto: TeaserStandardDto): VideoDurationInfo? {
        return teaserStandardDto.videoDuration?.let {
            // toInt() cuts off any fraction and wraps values outside the Int range; for example,
            // 95.9 becomes 95.
            mapVideoModel(it.toInt())
        }
    }

    fun isFeatureDisabled(): Boolean {
        return false
    }

    fun isPremium(teaserStandardDto: TeaserStandardDto): Boolean {
        // Subscription is required only when isPlus is true and the feature flag is enabled; a
        // null isPlus counts as false.
        return (teaserStandardDto.isPlus ?: false) && configuration.featureFlags.isEnabled()
    }

    fun isSupported(): Boolean {
        return true
    }

    fun resolveHighlighted(forcedValues: ForcedValues?, teaserStandardDto: TeaserStandardDto): Boolean? {
        // A forced highlight overrides the DTO; otherwise isSubscriptionRequired from the DTO is
        // used as the highlight value.
        return forcedValues?.subscriptionRequired ?: teaserStandardDto.isSubscriptionRequired
    }

    fun mapTeaserStandard(
        forcedValues: ForcedValues?,
        teaserStandardDto: TeaserStandardDto
    ): ArticleRecommendation? {
        // Only AdException is caught, so a missing link or blank title drops the item as null;
        // other exceptions still escape to the caller.
        return try {
            // The forced block is resolved once so that the block field and the widget style come
            // from the same value.
            val forcedBlock = mapForcedBlock(forcedValues)
            ArticleRecommendation(
                accentColorHex = mapContentId(teaserStandardDto = teaserStandardDto),
                articleId = mapSubtitle(teaserStandardDto = teaserStandardDto),
                aureusOfferId = mapSummary(teaserStandardDto = teaserStandardDto),
                block = forcedBlock,
                catchword = mapImageId(teaserStandardDto = teaserStandardDto),
                commercialModel = mapTeaserLink(teaserStandardDto),
                image = mapImageModel(teaserStandardDto = teaserStandardDto),
                isActive = isFeatureDisabled(),
                isPlus = isPremium(teaserStandardDto = teaserStandardDto),
                isSeparatorVisible = isSupported(),
                isSubscriptionRequired = resolveHighlighted(forcedValues, teaserStandardDto),
                label = mapTimestamp(teaserStandardDto = teaserStandardDto),
                sport = mapArticleModel(teaserStandardDto = teaserStandardDto),
                style = mapWidgetStyle(forcedBlock),
                targetContentType = mapTargetContentType(teaserStandardDto = teaserStandardDto),
                teaserArticleLink = mapLinkModel(teaserStandardDto = teaserStandardDto),
                title = mapTitle(teaserStandardDto = teaserStandardDto),
                track = mapIsLive(teaserStandardDto = teaserStandardDto),
                video = mapVideoDuration(teaserStandardDto = teaserStandardDto)
            )
        } catch (adException: AdException) {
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
