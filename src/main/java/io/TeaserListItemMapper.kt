/*
 * Builds a TeaserListItemModel from an Article DTO, one small method per field. Most methods copy
 * a nullable DTO property straight across. Others pass the value to an injected mapper for
 * commercials, images, links, content types, sport types, video durations or dates. Optional
 * ForcedValues supply the module block and can override the subscription flag. mapTeaserListItem
 * is the entry point: link and title are required, their mappers throw AdException, and the entry
 * point logs that and returns null instead of a model. The mapper keeps no mutable state.
 */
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

    fun mapAccentColor(teaserListItemDto: Article): String? {
        return teaserListItemDto.accentColor
    }

    fun mapArticleId(teaserListItemDto: Article): String? {
        return teaserListItemDto.articleId
    }

    fun mapArticleType(teaserListItemDto: Article): String? {
        return teaserListItemDto.articleType
    }

    fun mapAureusOfferId(teaserListItemDto: Article): String? {
        return teaserListItemDto.aureusOfferId
    }

    fun mapForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun mapCatchword(teaserListItemDto: Article): String? {
        return teaserListItemDto.catchword
    }

    fun mapCommercial(teaserListItemDto: Article): LabeledModel? {
        val commercialLabel = teaserListItemDto.commercialType
        val commercialDto = teaserListItemDto.commercial
        // Both parts are needed: a blank or null commercialType, or a null commercial, gives null
        // without calling commercialDtoMapper.
        if (commercialLabel.isNullOrBlank() || commercialDto == null) return null

        return commercialDtoMapper.mapCommercial(commercialDto, commercialLabel)
    }

    fun mapImageModel(teaserListItemDto: Article): ImageModel? {
        return teaserListItemDto.image?.let { imageDtoMapper.toImageModel(it) }
    }

    fun mapLabelText(teaserListItemDto: Article): String? {
        return teaserListItemDto.labelText
    }

    fun mapLastModifiedDate(teaserListItemDto: Article): Date? {
        // A null date string skips parsing and yields null. Otherwise the string must match the
        // pattern: four fractional-second digits and an ISO zone suffix such as Z or +01.
        return teaserListItemDto.lastModifiedDate?.let {
            dateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss.SSSSX")
        }
    }

    fun mapSport(teaserListItemDto: Article): Sport? {
        // Sport is built only when the match id is non-blank and the sport type resolves. A blank
        // id gives null even if typeOfSport is set, and the reverse holds too.
        val matchId = mapMatchId(teaserListItemDto) ?: return null
        val typeOfSport = mapSportType(teaserListItemDto) ?: return null

        return Sport(matchId = matchId, sportType = typeOfSport)
    }

    fun mapMatchId(teaserListItemDto: Article): String? {
        // takeIf turns both null and whitespace-only ids such as "  " into null, so callers only
        // see usable ids.
        return teaserListItemDto.matchId.takeIf { !it.isNullOrBlank() }
    }

    fun mapSportType(teaserListItemDto: Article): SportType? {
        // A null typeOfSport never reaches sportTypeMapper.
        return teaserListItemDto.typeOfSport?.let {
            sportTypeMapper.parseByValue(it)
        }
    }

    fun mapTargetContentType(teaserListItemDto: Article): ContentKind {
        // A null result from either the DTO field or the content type mapper falls back to STORY
        // through DefaultTargetType.
        return teaserListItemDto.targetContentType?.let {
            targetContentTypeMapper.mapContentType(it)
        } ?: DefaultTargetType.get()
    }

    fun mapLink(teaserListItemDto: Article): LinkModel {
        // The link is mandatory: a null DTO link, or a null result from linkDtoMapper, throws
        // AdException. mapTeaserListItem catches it, so the whole item is dropped.
        return teaserListItemDto.link?.let {
            linkDtoMapper.mapLink(it)
        } ?: throw AdException(
            "Unable to extract TeaserListItemModel " +
                    "from TeaserListItemDto " +
                    " because teaserArticleLink is null or empty: $teaserListItemDto"
        )
    }

    fun mapTitle(teaserListItemDto: Article): String {
        // Blank titles are treated like missing ones and throw, which drops the item in
        // mapTeaserListItem.
        return teaserListItemDto.title.takeIf { !it.isNullOrBlank() }
            ?: throw AdException(
                "Unable to extract TeaserListItemModel from TeaserListItemDto" +
                        " because title is null or empty: $teaserListItemDto"
            )
    }

    fun mapVideo(teaserListItemDto: Article): Video? {
        // A missing video gives null; a present one is wrapped with only its converted duration.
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

    fun isPlus(teaserListItemDto: Article): Boolean {
        // Comparing with == true makes a null isPlus count as false. The feature flag must also be
        // enabled, so a plus article reads as non-plus while the flag is off.
        return teaserListItemDto.isPlus == true && configuration.featureFlags.isEnabled()
    }

    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, teaserListItemDto: Article): Boolean? {
        // A forced value wins even when it is false; the DTO value is used only when forcedValues
        // or its subscriptionRequired is null.
        return forcedValues?.subscriptionRequired ?: teaserListItemDto.isZenneNix
    }

    /**
     * Returns null instead of a model when a required field is missing.
     */
    fun mapTeaserListItem(
        forcedValues: ForcedValues?,
        teaserListItemDto: Article
    ): TeaserListItemModel? {
        // Arguments run in order, so the first AdException, from mapLink or mapTitle, stops the
        // build. Only AdException is caught; any other exception from a delegate mapper reaches
        // the caller.
        return try {
            TeaserListItemModel(
                accentColorHex = mapAccentColor(teaserListItemDto),
                articleId = mapArticleId(teaserListItemDto),
                articleType = mapArticleType(teaserListItemDto),
                aureusOfferId = mapAureusOfferId(teaserListItemDto),
                block = mapForcedBlock(forcedValues),
                catchword = mapCatchword(teaserListItemDto),
                commercialModel = mapCommercial(teaserListItemDto),
                image = mapImageModel(teaserListItemDto),
                isPlus = isPlus(teaserListItemDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, teaserListItemDto),
                label = mapLabelText(teaserListItemDto),
                lastModifiedDate = mapLastModifiedDate(teaserListItemDto),
                sport = mapSport(teaserListItemDto),
                targetContentType = mapTargetContentType(teaserListItemDto),
                teaserArticleLink = mapLink(teaserListItemDto),
                title = mapTitle(teaserListItemDto),
                track = isTracked(teaserListItemDto),
                video = mapVideo(teaserListItemDto)
            )
        } catch (adException: AdException) {
            Logger.logException(adException)
            null
        }
    }

    fun isTracked(teaserListItemDto: Article): Boolean? {
        // Passed through unchanged, so a null track stays null here.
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
