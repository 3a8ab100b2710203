/*
 * Maps a bite's VideoDto to CydeVoBiteModel.Video, converting the duration with DurationMapper and
 * requiring a non-blank videoId; any AdException is logged and yields null.
 */
package app.bites.mapper

import app.bites.dto.BiteDto
import app.bites.model.CydeVoBiteModel
import app.error.AdException
import video.duration.DurationMapper
import logging.Logger

internal class BiteVideoDtoMapper(private val videoDurationMapper: DurationMapper) {

    fun mapDuration(videoDto: BiteDto.VideoDto) = videoDurationMapper.toPlayerDuration(videoDto.duration)

    /**
     * A null, empty or whitespace-only videoId throws AdException, which toVideo catches.
     */
    @Throws(AdException::class)
    fun getVideoId(videoDto: BiteDto.VideoDto) = videoDto.videoId?.takeIf { it.isNotBlank() }
        ?: throw AdException("Unable to extract SolroRiaDto.BiteDto.VideoDto from SolroRiaModel.Bite.Video because videoId is missed: $videoDto")

    fun toVideo(videoDto: BiteDto.VideoDto): CydeVoBiteModel.Video? = try {
        CydeVoBiteModel.Video(duration = mapDuration(videoDto), videoId = getVideoId(videoDto))
    } catch (e: AdException) {
        Logger.d(e)
        null
    }
}
