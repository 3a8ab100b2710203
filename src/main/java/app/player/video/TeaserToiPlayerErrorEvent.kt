/*
 * Event pairing a player failure with the presenter it came from.
 */
package app.player.video

data class TeaserToiPlayerErrorEvent(val error: Throwable, val viewModel: VideoPlayerPresenter) : TeaserToiPlayerEvent
