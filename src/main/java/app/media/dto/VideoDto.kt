package app.media.dto

/**
 * The video of a teaser: its duration in seconds and its player id, each may be missing.
 */
data class VideoDto(
    val duration: Int?,
    val jwVideoId: String?
)
