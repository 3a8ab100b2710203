/*
 * One playlist entry with text, duration, images, link, media id, publish time, sources and
 * tracks, all of them nullable.
 */
package cydevo.media

data class PlaylistItemDto(
    val description: String?,
    val duration: Int?,
    val image: String?,
    val imageDtos: List<ImageDto>?,
    val link: String?,
    val mediaId: String?,
    val pubDate: Long?,
    val sourceDtos: List<SourceDto>?,
    val title: String?,
    val trackDtos: List<TrackDto>?
)
