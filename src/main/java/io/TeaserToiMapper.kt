/*
 * Converts a TeaserToiDto into a TeaserToiModel. mapTeaser is the entry point: it calls one helper
 * per model field and passes each the same DTO. Required parts (image, link, title) throw
 * AdException, which mapTeaser catches and logs before returning null for the whole teaser. Badge
 * and video catch their own AdException and become null, while picture over picture, sport and
 * commercial return null when data is missing, so the rest of the teaser survives. Injected
 * mappers convert images, links, commercials, durations, sport types and content types, and the
 * class keeps no mutable state.
 */
package io

import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import duration.VideoDuration
import app.media.dto.VideoDto
import app.enums.parser.ValueEnumParser
import app.error.AdException
import logging.Logger
import app.mapping2.CommercialMapper
import app.mapping2.ContentTypeMapper
import app.mapping2.LinkMapper
import app.modules.SportType
import app.parser.WidgetDtoMapper.ForcedValues
import app.teaser.TeaserToiDto
import app.ui.nav.AppComponents
import image.mapper.ImageDtoMapper
import teaser2.TeaserToiModel
import video.duration.DurationMapper

/**
 * newsConfiguration is read only by isPlus, and sportTypeMapper only by mapSportType; each other
 * mapper serves the helper of the same field.
 */
class TeaserToiMapper(
    private val commercialDtoMapper: CommercialMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val newsConfiguration: AppComponents,
    private val sportTypeMapper: ValueEnumParser,
    private val targetContentTypeMapper: ContentTypeMapper,
    private val videoDurationMapper: DurationMapper
) {

    companion object {

        // Content kind used when the target content type is missing or cannot be mapped.
        object DefaultStoryType {

            val type: ContentKind = ContentKind.STORY
        }
    }

    fun isTracked(teaserToiDto: TeaserToiDto): Boolean {
        // A missing track flag counts as not tracked, so the model always gets a definite Boolean.
        return teaserToiDto.track ?: false
    }

    /**
     * Reads teaserVideoDto, while mapVideoLabel reads videoDto, so the two results are
     * independent. A missing or blank jwVideoId is logged and gives null instead of failing the
     * teaser. The duration is mapped only after the id check passes.
     */
    fun mapVideo(teaserToiDto: TeaserToiDto): TeaserToiModel.Video? {
        val teaserVideoDto = teaserToiDto.teaserVideoDto

        if (teaserVideoDto == null) {
            return null
        }

        val jwVideoId = try {
            getJwVideoId(teaserVideoDto)
        } catch (exception: AdException) {
            Logger.instance.logError(exception)

            return null
        }
        val duration = mapVideoDuration(teaserVideoDto)
        return TeaserToiModel.Video(jwVideoId, duration)
    }

    /**
     * Passes the DTO's duration unchanged to the injected mapper; mapVideo and mapVideoLabel both
     * use it.
     */
    fun mapVideoDuration(videoDto: VideoDto): VideoDuration =
        videoDurationMapper.toPlayerDuration(videoDto.duration)

    /**
     * Needs only a videoDto and its duration, with no id check, so a teaser can carry a label
     * without a video or a video without a label.
     */
    fun mapVideoLabel(teaserToiDto: TeaserToiDto): TeaserToiModel.VideoLabel? {
        val videoDto = teaserToiDto.videoDto

        if (videoDto != null) {
            val duration = mapVideoDuration(videoDto)
            return TeaserToiModel.VideoLabel(duration)
        } else {
            return null
        }
    }

    fun isBadgeLive(badgeDto: TeaserToiDto.BadgeDto): Boolean {
        return badgeDto.isLive ?: false
    }

    fun isImmersive() = false

    fun isPlus(teaserToiDto: TeaserToiDto): Boolean {
        // A null DTO flag counts as false, and && skips the feature flag check in that case. For
        // example, isPlus = true with the feature disabled still gives false.
        return (teaserToiDto.isPlus ?: false) && newsConfiguration.featureFlags.isEnabled()
    }

    fun resolveSubscriptionRequired(
        forcedValues: ForcedValues?,
        teaserToiDto: TeaserToiDto
    ): Boolean? {
        // A non-null forced value wins even when it is false. The DTO value is used only when
        // forcedValues or its subscriptionRequired is null, and the result stays null if both are
        // null.
        return forcedValues?.subscriptionRequired ?: teaserToiDto.isSubscriptionRequired
    }

    fun mapTeaser(forcedValues: ForcedValues?, teaserToiDto: TeaserToiDto): TeaserToiModel? {
        try {
            // Named arguments are evaluated in the order written, so an AdException from mapImage
            // stops mapLink and getTeaserTitle from running. Any AdException yields null rather
            // than a partial model, while other exception types are not caught here.
            return TeaserToiModel(
                accentColorHex = getAccentColorHex(teaserToiDto),
                articleId = getArticleId(teaserToiDto),
                aureusOfferId = getAureusOfferId(teaserToiDto),
                badge = mapBadge(teaserToiDto),
                block = getForcedContent(forcedValues),
                bulletPoints = getBulletPoints(teaserToiDto),
                catchword = getCatchword(teaserToiDto),
                commercialModel = mapCommercial(teaserToiDto),
                ralraFenId = getRalraFenId(teaserToiDto),
                imageModel = mapImage(teaserToiDto),
                isImmersive = isImmersive(),
                isPlus = isPlus(teaserToiDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, teaserToiDto),
                label = getLabel(teaserToiDto),
                pictureOverPicture = mapPictureOverPicture(teaserToiDto),
                sport = mapSport(teaserToiDto),
                subtitle = getSubtitle(teaserToiDto),
                targetContentType = mapContentType(teaserToiDto),
                teaserArticleLink = mapLink(teaserToiDto),
                title = getTeaserTitle(teaserToiDto),
                track = isTracked(teaserToiDto),
                video = mapVideo(teaserToiDto),
                videoLabel = mapVideoLabel(teaserToiDto)
            )
        } catch (error: AdException) {
            Logger.instance.logError(error)
            return null
        }
    }

    fun getAccentColorHex(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.accentColorHex
    }

    fun getArticleId(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.articleId
    }

    fun getAureusOfferId(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.aureusOfferId
    }

    /**
     * Both backgroundColor and text must be present, and isLive defaults to false. A missing value
     * throws inside a getter and is logged here, so the teaser is kept without a badge.
     */
    fun mapBadge(teaserToiDto: TeaserToiDto): TeaserToiModel.Badge? {
        val badgeDto = teaserToiDto.badgeDto

        if (badgeDto != null) {
            try {
                val backgroundColor = getBadgeBackgroundColor(badgeDto)
                val isLive = isBadgeLive(badgeDto)
                val text = getBadgeText(badgeDto)
                return TeaserToiModel.Badge(backgroundColor, isLive, text)
            } catch (exception: AdException) {
                Logger.instance.logError(exception)

                return null
            }
        } else {
            return null
        }
    }

    /**
     * Only null throws; a blank color string is accepted, unlike the title check.
     */
    fun getBadgeBackgroundColor(badgeDto: TeaserToiDto.BadgeDto): String {
        return badgeDto.backgroundColor
            ?: throw AdException("Unable to get the badge backgroundColor from badgeDto: $badgeDto")
    }

    fun getBadgeText(badgeDto: TeaserToiDto.BadgeDto): String {
        return badgeDto.text
            ?: throw AdException("Unable to get the badge text from badgeDto: $badgeDto")
    }

    /**
     * The block comes only from forcedValues; the DTO never supplies it.
     */
    fun getForcedContent(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun getBulletPoints(teaserToiDto: TeaserToiDto): List<String>? {
        return teaserToiDto.bulletPoints
    }

    fun getCatchword(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.catchword
    }

    /**
     * A commercial needs both a non-blank commercialType and a commercialDto. A blank type skips
     * the mapper even when a commercialDto exists, and a valid type with no commercialDto also
     * gives null.
     */
    fun mapCommercial(teaserToiDto: TeaserToiDto): LabeledModel? {
        val commercialType = teaserToiDto.commercialType

        return if (commercialType == null || commercialType.isBlank()) {
            null
        } else {
            teaserToiDto.commercialDto?.let { commercialDto ->
                commercialDtoMapper.mapCommercial(commercialDto, commercialType)
            }
        }
    }

    fun getRalraFenId(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.ralraFenId
    }

    /**
     * The image is required. A null imageDto and a null result from toImageModel both reach the
     * throw, which makes mapTeaser return null. The return inside let exits mapImage directly.
     */
    fun mapImage(teaserToiDto: TeaserToiDto): ImageModel {
        teaserToiDto.imageDto?.let { imageDto ->
            imageDtoMapper.toImageModel(imageDto)?.let {
                return it
            }
        }

        throw AdException("Unable to get the image from teaserToiDto: $teaserToiDto")
    }

    /**
     * Null, empty and whitespace-only ids all throw; mapVideo relies on this to return null.
     */
    fun getJwVideoId(videoDto: VideoDto): String {
        val jwVideoId = videoDto.jwVideoId
        if (jwVideoId.isNullOrBlank()) {
            throw AdException("Unable to get jwVideoId from videoDto: $videoDto")
        }
        return jwVideoId
    }

    fun getLabel(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.label
    }

    /**
     * Checks the DTO, then the image, then the position, and returns null at the first missing
     * step. A missing DTO is silent, but a missing image or position logs a warning.
     */
    fun mapPictureOverPicture(teaserToiDto: TeaserToiDto): TeaserToiModel.PictureOverPicture? {
        teaserToiDto.pictureOverPictureDto?.let { pictureOverPictureDto ->
            mapPictureImage(pictureOverPictureDto)?.let { image ->
                getPosition(pictureOverPictureDto)?.let { position ->
                    return TeaserToiModel.PictureOverPicture(image, position)
                } ?: run {
                    // Reached for a missing, blank or unrecognized position. getPosition or
                    // mapPosition may already have logged, so one bad position can produce two
                    // warnings.
                    Logger.instance.logWarning(
                        "Unable to create picture over picture position from: $pictureOverPictureDto"
                    )
                    return null
                }
            } ?: run {
                Logger.instance.logWarning(
                    "Unable to create picture over picture image model from: $pictureOverPictureDto"
                )
                return null
            }
        } ?: run {
            return null
        }
    }

    /**
     * Null when the imageDto is missing or the image mapper yields null.
     */
    fun mapPictureImage(
        pictureOverPictureDto: TeaserToiDto.PictureOverPictureDto
    ): ImageModel? =
        pictureOverPictureDto
            .imageDto
            ?.let { imageDto -> imageDtoMapper.toImageModel(imageDto) }

    fun mapPosition(
        position: TeaserToiDto.PictureOverPictureDto.Position
    ): TeaserToiModel.PictureOverPicture.Position? {
        val horizontal = position.horizontal
        val vertical = position.vertical

        // Both axes must be non-blank. isNullOrBlank also smart-casts them to String for
        // createPosition, which can still return null for unknown values without logging here.
        return if (horizontal.isNullOrBlank() || vertical.isNullOrBlank()) {
            Logger.instance.logWarning(
                "Unable to get the position because horizontal or vertical are missing: " +
                        "horizontal=$horizontal, vertical=$vertical"
            )
            null
        } else {
            createPosition(horizontal, vertical)
        }
    }

    fun getPosition(
        pictureOverPictureDto: TeaserToiDto.PictureOverPictureDto
    ): TeaserToiModel.PictureOverPicture.Position? {
        val position = pictureOverPictureDto.position

        return if (position == null) {
            Logger.instance.logWarning(
                "Unable to get the position because it is missing: " +
                        "pictureOverPictureDto=$pictureOverPictureDto"
            )
            null
        } else {
            mapPosition(position)
        }
    }

    /**
     * Only these exact lowercase pairs match. For example, vertical "top" with horizontal "left"
     * gives TOP_LEFT, while "Top" or any other word gives null.
     */
    fun createPosition(
        horizontal: String,
        vertical: String
    ): TeaserToiModel.PictureOverPicture.Position? = when {
        vertical == "top" && horizontal == "left" -> TeaserToiModel.PictureOverPicture.Position.TOP_LEFT
        vertical == "top" && horizontal == "right" -> TeaserToiModel.PictureOverPicture.Position.TOP_RIGHT
        vertical == "bottom" && horizontal == "left" -> TeaserToiModel.PictureOverPicture.Position.BOTTOM_LEFT
        vertical == "bottom" && horizontal == "right" -> TeaserToiModel.PictureOverPicture.Position.BOTTOM_RIGHT
        else -> null
    }

    /**
     * Needs a non-blank matchId and a sport type the parser returns. If either is missing the
     * result is null, with no logging.
     */
    fun mapSport(teaserToiDto: TeaserToiDto): TeaserToiModel.Sport? {
        val matchId = getMatchId(teaserToiDto)

        return if (matchId == null) {
            null
        } else {
            mapSportType(teaserToiDto)?.let { sportType ->
                TeaserToiModel.Sport(matchId, sportType)
            }
        }
    }

    fun getMatchId(teaserToiDto: TeaserToiDto): String? {
        val matchId = teaserToiDto.matchId

        // A blank id is treated the same as a missing one.
        return if (matchId == null || matchId.isBlank()) {
            null
        } else {
            matchId
        }
    }

    fun mapSportType(teaserToiDto: TeaserToiDto): SportType? {
        // The parser is called only for a non-null sportType, and a null from the parser also
        // yields null.
        return teaserToiDto.sportType?.let(sportTypeMapper::parseByValue)
    }

    fun getSubtitle(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.subtitle
    }

    /**
     * Falls back to STORY when the type is missing or the mapper returns null, so this step never
     * fails the teaser.
     */
    fun mapContentType(teaserToiDto: TeaserToiDto): ContentKind {
        val targetContentType = teaserToiDto.targetContentType

        return if (targetContentType == null) {
            DefaultStoryType.type
        } else {
            targetContentTypeMapper.mapContentType(targetContentType)
                ?: DefaultStoryType.type
        }
    }

    /**
     * The link is required, like the image. A missing linkDto or an unmappable link throws, and in
     * the first case the message shows the linkDto as null.
     */
    fun mapLink(teaserToiDto: TeaserToiDto): LinkModel {
        teaserToiDto.linkDto?.let { linkDto ->
            linkDtoMapper.mapLink(linkDto)?.let {
                return it
            }
        }

        throw AdException(
            "Unable to extract a linkModel from this linkDto: ${teaserToiDto.linkDto}"
        )
    }

    /**
     * A null, empty or whitespace-only title throws, so mapTeaser returns null for the teaser.
     */
    fun getTeaserTitle(teaserToiDto: TeaserToiDto): String {
        val title = teaserToiDto.title
        if (title.isNullOrBlank()) {
            throw AdException("Unable to get the title from teaserToiDto: $teaserToiDto")
        }
        return title
    }
}
