package app.sport.mapper

import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import app.enums.parser.ValueEnumParser
import app.error.AdException
import app.extensions.toLinkTarget
import logging.Logger
import app.net.target.Link
import app.mapping2.LinkMapper
import app.modules.SportType
import app.score.ScoreLinkSource
import app.video.mapping.VideoPlayerMapper
import app.video.mapping.VideoZattooMapper
import ch.blick.news.news.data.page.Metadata
import image.mapper.ImageDtoMapper
import scoreboard.RennoBexModel
import scoreboard.RennoBexModel.StreamingInfo
import sport.dto.RennoBexDto
import sport.dto.RennoBexDto.StreamingDto
import video.player.VideoPlayerModel
import video3.VideoZattooModel

/**
 * Maps scoreboard DTOs to models. Only a missing matchId or sportType aborts the mapping. Every
 * other part is optional and ends up null.
 */
class RennoBexDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val lanvaRaDtoMapper: LanvaRaMapper,
    private val sportTypeMapper: ValueEnumParser,
    private val videoPlayerDtoMapper: VideoPlayerMapper,
    private val videoZattooDtoMapper: VideoZattooMapper
) {

    /**
     * A streaming entry needs its image, link and text all present. The checks run in order and
     * stop at the first missing one, so only that one gets a warning.
     */
    private fun mapStreamingItem(streamingDto: StreamingDto): StreamingInfo? {
        val image: ImageModel = mapStreamingImage(streamingDto) ?: return null
        val link: Link = mapStreamingLink(streamingDto) ?: return null
        val text: String = mapStreamingText(streamingDto) ?: return null

        return StreamingInfo(
            image,
            link,
            text
        )
    }

    /* ----- Top level mapping ----- */

    fun noForcedValues(): Module? = null

    fun mapLink(rennoBexDto: RennoBexDto): LinkModel? =
        rennoBexDto.linkDto?.let {
            linkDtoMapper.mapLink(it)
        }

    fun mapMatchId(rennoBexDto: RennoBexDto): String =
        rennoBexDto.matchId.takeIf { !it.isNullOrBlank() }
            ?: throw AdException("Unable to extract matchId from RennoBexDto: $rennoBexDto")

    fun mapBanner(rennoBexDto: RennoBexDto): ScoreLinkSource? =
        rennoBexDto.lanvaRaDto?.let {
            lanvaRaDtoMapper.createBannerModel(
                forcedValues = null,
                lanvaRaDto = it
            )
        }

    fun mapSportType(rennoBexDto: RennoBexDto): SportType =
        rennoBexDto.sportType
            ?.let {
                sportTypeMapper.parseByValue(it)
            }
            ?: throw AdException("Unable to extract sportType from RennoBexDto: $rennoBexDto")

    fun mapStreaming(rennoBexDto: RennoBexDto): StreamingInfo? =
        rennoBexDto.streamingDto?.let {
            mapStreamingItem(it)
        }

    fun mapVideoPlayer(metadata: Metadata, rennoBexDto: RennoBexDto): VideoPlayerModel? =
        rennoBexDto.videoPlayerDto?.let {
            videoPlayerDtoMapper.createVideoPlayerModel(
                forcedValues = null,
                metadata = metadata,
                videoPlayerDto = it
            )
        }

    fun mapVideoZattoo(rennoBexDto: RennoBexDto): VideoZattooModel? =
        rennoBexDto.videoZattooDto?.let {
            videoZattooDtoMapper.toVideoModel(
                /* parentId = */ null,
                it
            )
        }

    fun mapDisplayFlag(rennoBexDto: RennoBexDto): Boolean? =
        rennoBexDto.isSubscriptionRequired

    /**
     * The AdException thrown by mapMatchId or mapSportType is caught here, and the whole
     * scoreboard becomes null.
     */
    fun mapScoreboard(metadata: Metadata, rennoBexDto: RennoBexDto): RennoBexModel? = try {

        val matchId: String = mapMatchId(rennoBexDto)

        val sportType: SportType = mapSportType(rennoBexDto)

        val streaming: StreamingInfo? = mapStreaming(rennoBexDto)

        // Scoreboards take no forced values, so the block is always null.
        val block = noForcedValues()

        val isSubscriptionRequired: Boolean? = mapDisplayFlag(rennoBexDto)

        val link: LinkModel? = mapLink(rennoBexDto)

        val lanvaRaModel: ScoreLinkSource? = mapBanner(rennoBexDto)

        val videoModel: VideoPlayerModel? = mapVideoPlayer(metadata, rennoBexDto)

        val videoZattooModel: VideoZattooModel? = mapVideoZattoo(rennoBexDto)

        // The arguments are positional, so their order must match the RennoBexModel
        // constructor exactly.
        RennoBexModel(
            block,
            isSubscriptionRequired,
            link,
            matchId,
            lanvaRaModel,
            sportType,
            streaming,
            videoModel,
            videoZattooModel
        )

    } catch (exception: AdException) {
        Logger.d(exception)
        null
    }

    fun mapStreamingImage(streamingDto: StreamingDto): ImageModel? =
        streamingDto.imageDto
            ?.let {
                imageDtoMapper.toImageModel(it)
            }
            ?: run {
                Logger.warn("Unable to map streamingDto because the image is missing: $streamingDto")
                null
            }

    fun mapStreamingLink(streamingDto: StreamingDto): Link? =
        streamingDto.linkDto
            ?.let {
                // A link whose mapping or href is null is handled like a missing link: it logs a
                // warning and returns null.
                linkDtoMapper.mapLink(it)?.href?.toLinkTarget()
            }
            ?: run {
                Logger.warn("Unable to map streamingDto because the link is missing: $streamingDto")
                null
            }

    /**
     * A blank text counts as missing, so whitespace alone never reaches the model.
     */
    fun mapStreamingText(streamingDto: StreamingDto): String? =
        streamingDto.text.takeIf { !it.isNullOrBlank() }
            ?: run {
                Logger.warn("Unable to map streamingDto because the text is missing: $streamingDto")
                null
            }
}
