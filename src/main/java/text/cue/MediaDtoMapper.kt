package text.cue

import app.seldato.model.MediaModel
import cydevo.media.MediaDto
import cydevo.media.PlaylistItemDto
import cydevo.media.TrackDto
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Maps the media service's playlist to the model of its first item. The captions track in
 * [language] is taken, else the first captions track; the HLS source is preferred as the file.
 * Gives null when the playlist has no item or the item no playable source.
 */
class MediaDtoMapper(private val language: String) {

    fun map(mediaDto: MediaDto): MediaModel? {
        val item = mediaDto.playlistItemDtos?.firstOrNull() ?: return null
        val fileUrl = findFileUrl(item) ?: return null
        val tracks = item.trackDtos.orEmpty()
        val captions = tracks.filter { it.kind == KIND_CAPTIONS && it.file != null }
        return MediaModel(
            captionsUrl = (captions.firstOrNull { it.language == language } ?: captions.firstOrNull())
                ?.file?.toHttpUrlOrNull(),
            duration = item.duration ?: 0,
            fileUrl = fileUrl,
            imageUrl = item.image,
            metadataUrl = tracks.firstOrNull { it.kind == KIND_CHAPTERS }?.let(TrackDto::file)?.toHttpUrlOrNull(),
            title = item.title ?: mediaDto.title,
            videoId = item.mediaId,
            videoPreviewUrl = item.imageDtos?.firstOrNull { it.type == TYPE_MP4 && it.src != null }?.src
        )
    }

    private fun findFileUrl(item: PlaylistItemDto): String? {
        val sources = item.sourceDtos.orEmpty().filter { it.file != null }
        return (sources.firstOrNull { it.type == TYPE_HLS } ?: sources.firstOrNull())?.file
    }

    private companion object {
        const val KIND_CAPTIONS = "captions"
        const val KIND_CHAPTERS = "chapters"
        const val TYPE_HLS = "application/vnd.apple.mpegurl"
        const val TYPE_MP4 = "video/mp4"
    }
}
