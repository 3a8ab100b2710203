/*
 * Carries a plain-text playlist title together with the view model that set it.
 */
package app.videoplaylist

data class VideoPlaylistTitleIsSetEvent(
    val title: String,
    val viewModel: VideoPlaylistTitleViewModel,
) : VideoPlaylistEvent
