/*
 * Event carrying the presenter whose player has reported a first frame.
 */
package app.player.video

data class TeaserToiPlayerFirstFrameEvent(val viewModel: VideoPlayerPresenter) : TeaserToiPlayerEvent
