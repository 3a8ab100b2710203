package app.videoplayer.ui

/**
 * What the video player widget shows around the player: the titles of the loaded video, or the
 * blocker that replaces the player (for example for subscribers-only videos).
 */
sealed interface VideoLayout {

    /** adTitle is the label prefix ("label: ") or empty; it is shown before the title. */
    data class PageLoadResult(
        val adTitle: String,
        val title: String?
    ) : VideoLayout

    data class BlockerLayout(
        val ctaButtonText: String,
        val message: String,
        val title: String?
    ) : VideoLayout
}
