/*
 * Holds a playlist's optional title and teaser items.
 */
package app.playlist2

import app.teaser.TeaserStandardDto

data class VideoPlaylistDto(
    val itemDtos: List<TeaserStandardDto>?,
    val title: String?
)
