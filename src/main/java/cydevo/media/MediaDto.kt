/*
 * A media entry with a title, description, kind, feed instance id and an optional list of playlist
 * items.
 */
package cydevo.media

data class MediaDto(
    val description: String?,
    val feedInstanceId: String?,
    val kind: String?,
    val playlistItemDtos: List<PlaylistItemDto>?,
    val title: String?
)
