package io

import app.parser.WidgetDtoMapper.ForcedValues
import app.ui.nav.AppComponents
import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.media.dto.VideoDto
import video.duration.DurationMapper
import app.enums.parser.ValueEnumParser
import app.error.AdException
import image.mapper.ImageDtoMapper
import app.crop.ImageModel
import java.util.Date
import logging.Logger
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.modules.SportType
import util.parsing.DateParser
import app.teaser.Article
import teaser4.TeaserListItemModel
import teaser4.TeaserListItemModel.Sport
import teaser4.TeaserListItemModel.Video
import duration.VideoDuration

/**
 * Maps an Article DTO into a TeaserListItemModel, one field per method, with a null result when a
 * required field is absent.
 */
class TeaserListItemMapper(
    private val commercialDtoMapper: CommercialMapper,
    private val configuration: AppComponents,
    private val dateParser: DateParser,
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val sportTypeMapper: ValueEnumParser,
    private val targetContentTypeMapper: ContentTypeMapper,
    private val videoDurationMapper: DurationMapper
) {

    fun mapContentId(teaserListItemDto: Article): String? {
        return teaserListItemDto.accentColor
    }

    fun mapSubtitle(teaserListItemDto: Article): String? {
        return teaserListItemDto.articleId
    }

    fun mapSummary(teaserListItemDto: Article): String? {
        return teaserListItemDto.articleType
    }

    fun mapImageId(teaserListItemDto: Article): String? {
        return teaserListItemDto.aureusOfferId
    }

    fun mapForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun mapLabel(teaserListItemDto: Article): String? {
        return teaserListItemDto.catchword
    }

    fun mapLinkModel(teaserListItemDto: Article): LabeledModel? {
        val commercialLabel = teaserListItemDto.commercialType
        val commercialDto = teaserListItemDto.commercial
        // A commercial needs both a non-blank label and a commercial DTO; if either one is missing
        // the item gets no commercial at all.
        if (commercialLabel.isNullOrBlank() || commercialDto == null) return null

        return commercialDtoMapper.mapCommercial(commercialDto, commercialLabel)
    }

    fun mapImageModel(teaserListItemDto: Article): ImageModel? {
        return teaserListItemDto.image?.let { imageDtoMapper.toImageModel(it) }
    }

    fun mapTimestamp(teaserListItemDto: Article): String? {
        return teaserListItemDto.labelText
    }

    fun mapPublishDate(teaserListItemDto: Article): Date? {
        return teaserListItemDto.lastModifiedDate?.let {
            // The pattern allows four fraction digits and a zone offset, so for example
            // "2020-01-01T10:00:00.1234+02" fits it.
            dateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss.SSSSX")
        }
    }

    fun mapAuthor(teaserListItemDto: Article): Sport? {
        // A Sport is built only when both the title key and a parsable sport type are present; a
        // blank key or an unknown sport gives null.
        val teaserTitleKey = mapTeaserTitleKey(teaserListItemDto) ?: return null
        val typeOfSport = mapArticleLink(teaserListItemDto) ?: return null

        return Sport(matchId = teaserTitleKey, sportType = typeOfSport)
    }

    fun mapTeaserTitleKey(teaserListItemDto: Article): String? {
        return teaserListItemDto.matchId.takeIf { !it.isNullOrBlank() }
    }

    fun mapArticleLink(teaserListItemDto: Article): SportType? {
        return teaserListItemDto.typeOfSport?.let {
            sportTypeMapper.parseByValue(it)
        }
    }

    fun mapTargetContentType(teaserListItemDto: Article): ContentKind {
        return teaserListItemDto.targetContentType?.let {
            targetContentTypeMapper.mapContentType(it)
        } ?: DefaultTargetType.get()
    }

    fun mapTeaserArticleModel(teaserListItemDto: Article): LinkModel {
        return teaserListItemDto.link?.let {
            linkDtoMapper.mapLink(it)
        } ?: throw AdException(
            "Unable to extract TeaserListItemModel " +
                    "from TeaserListItemDto " +
                    " because teaserArticleLink is null or empty: $teaserListItemDto"
        )
    }

    fun mapTitle(teaserListItemDto: Article): String {
        return teaserListItemDto.title.takeIf { !it.isNullOrBlank() }
            ?: throw AdException(
                "Unable to extract TeaserListItemModel from TeaserListItemDto" +
                        " because title is null or empty: $teaserListItemDto"
            )
    }

    fun mapVideo(teaserListItemDto: Article): Video? {
        return teaserListItemDto.video?.let {
            mapVideoModel(it)
        }
    }

    fun mapVideoModel(videoDto: VideoDto): Video {
        return Video(mapVideoDuration(videoDto))
    }

    fun mapVideoDuration(videoDto: VideoDto): VideoDuration {
        return videoDurationMapper.toPlayerDuration(videoDto.duration)
    }

    fun isFeatureEnabled(teaserListItemDto: Article): Boolean {
        // True only when the DTO flag is explicitly true and the global feature flag is on; a null
        // DTO flag counts as off.
        return teaserListItemDto.isPlus == true && configuration.featureFlags.isEnabled()
    }

    fun resolveHighlighted(forcedValues: ForcedValues?, teaserListItemDto: Article): Boolean? {
        // A forced value wins even when it is false; the DTO value is used only when forcedValues
        // or its isHighlighted is null.
        return forcedValues?.subscriptionRequired ?: teaserListItemDto.isZenneNix
    }

    fun mapTeaserListItem(
        forcedValues: ForcedValues?,
        teaserListItemDto: Article
    ): TeaserListItemModel? {
        // Only AdException is caught, so a missing article link or blank title turns into a null
        // item, while any other exception still escapes to the caller.
        return try {
            TeaserListItemModel(
                accentColorHex = mapContentId(teaserListItemDto),
                articleId = mapSubtitle(teaserListItemDto),
                articleType = mapSummary(teaserListItemDto),
                aureusOfferId = mapImageId(teaserListItemDto),
                block = mapForcedBlock(forcedValues),
                catchword = mapLabel(teaserListItemDto),
                commercialModel = mapLinkModel(teaserListItemDto),
                image = mapImageModel(teaserListItemDto),
                isPlus = isFeatureEnabled(teaserListItemDto),
                isSubscriptionRequired = resolveHighlighted(forcedValues, teaserListItemDto),
                label = mapTimestamp(teaserListItemDto),
                lastModifiedDate = mapPublishDate(teaserListItemDto),
                sport = mapAuthor(teaserListItemDto),
                targetContentType = mapTargetContentType(teaserListItemDto),
                teaserArticleLink = mapTeaserArticleModel(teaserListItemDto),
                title = mapTitle(teaserListItemDto),
                track = isPromoted(teaserListItemDto),
                video = mapVideo(teaserListItemDto)
            )
        } catch (adException: AdException) {
            Logger.logException(adException)
            null
        }
    }

    fun isPromoted(teaserListItemDto: Article): Boolean? {
        return teaserListItemDto.track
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
