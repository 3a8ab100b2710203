package app.videoplaylist2

import app.playlist2.VideoPlaylistDto
import io.TeaserStandardMapper
import logging.Logger
import videoplaylist.VideoPlaylistModel

/**
 * Maps a parsed video playlist into its model: the playlist title and its teasers in the order
 * given. Teasers the teaser mapper rejects are dropped; a playlist without a title or without an
 * item list cannot be shown and maps to null.
 */
class VideoPlaylistDtoMapper(
    private val teaserStandardMapper: TeaserStandardMapper,
) {

    fun map(videoPlaylistDto: VideoPlaylistDto, videoPlaylistPath: String): VideoPlaylistModel? {
        val title = videoPlaylistDto.title?.takeUnless { it.isBlank() } ?: run {
            Logger.logMessage("Unable to map the video playlist $videoPlaylistPath because its title is missing")
            return null
        }
        val itemDtos = videoPlaylistDto.itemDtos ?: run {
            Logger.logMessage("Unable to map the video playlist $videoPlaylistPath because its items are missing")
            return null
        }
        val items = itemDtos.mapNotNull { teaserStandardMapper.mapTeaserStandard(null, it) }
        return VideoPlaylistModel(items = items, title = title)
    }
}
