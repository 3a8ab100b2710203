package videoplayer

import app.seldato.player.SeldaToPlayerView
import app.videoplayer.ui.VideoPlayerViewModel
import seldato.pip.SeldaToPipController
import tvplayer.events.PlayerEvent
import tvplayer.events.SeldaToPlayerEndEvent
import tvplayer.events.SeldaToPlayerErrorEvent
import tvplayer.events.SeldaToPlayerFloatingModeEnterClickEvent
import tvplayer.events.SeldaToPlayerPlayEvent
import tvplayer.events.StopEvent
import video.player.VideoPlayerModel
import videoplayer.event.VideoPlayerBlockerCtaButtonClickEvent
import videoplayer.event.VideoPlayerEvent
import videoplayer.event.VideoPlayerSeldaToEvent
import videoplayer.event.VideoPlayerSeldaToPlayerViewCreatedEvent
import videoplayer.event.VideoPlayerViewDetachedEvent

/** The SeldaTo (TV) player event that the video player widget forwarded. */
val VideoPlayerSeldaToEvent.tvPlayerEvent: PlayerEvent get() = seldaToPlayerEvent

/** The view model of the video player widget that sent the event. */
val VideoPlayerEvent.videoPlayerViewModel: VideoPlayerViewModel get() = viewModel

/** The model the widget plays now (the trailer's while the full video is blocked). */
val VideoPlayerEvent.attachedModel: VideoPlayerModel get() = viewModel.currentModel

/** The player reached the end of its video. */
val VideoPlayerEvent.isCompleted: Boolean
    get() = this is VideoPlayerSeldaToEvent && seldaToPlayerEvent is SeldaToPlayerEndEvent

/** The widget's player view left the screen, so its player is done with. */
val VideoPlayerEvent.isReleased: Boolean get() = this is VideoPlayerViewDetachedEvent

/** The user asked to move the video into the floating player. */
val VideoPlayerEvent.isFloatingPlayerRequested: Boolean
    get() = this is VideoPlayerSeldaToEvent && seldaToPlayerEvent is SeldaToPlayerFloatingModeEnterClickEvent

/** The player failed. */
val VideoPlayerEvent.isError: Boolean
    get() = this is VideoPlayerSeldaToEvent && seldaToPlayerEvent is SeldaToPlayerErrorEvent

/** The user clicked the call to action of the subscription blocker. */
val VideoPlayerEvent.isOfferRequested: Boolean get() = this is VideoPlayerBlockerCtaButtonClickEvent

/** The player started playing. */
val VideoPlayerEvent.isStarted: Boolean
    get() = this is VideoPlayerSeldaToEvent && seldaToPlayerEvent is SeldaToPlayerPlayEvent

/** Playback was stopped (not just paused), so the preview takes the player's place again. */
val VideoPlayerEvent.isPreviewRequested: Boolean
    get() = this is VideoPlayerSeldaToEvent && seldaToPlayerEvent is StopEvent

/** The player view the widget created for its player. */
val VideoPlayerSeldaToPlayerViewCreatedEvent.playerView: SeldaToPlayerView get() = seldaToPlayerView

/** The model whose player the created view plays. */
val VideoPlayerSeldaToPlayerViewCreatedEvent.releasedModel: VideoPlayerModel get() = route

/** The floating player's actions, such as a player view going back into the page. */
fun SeldaToPipController.actions() = emitPipModeChange()

/** True while the floating player holds a player. */
val SeldaToPipController.isShowing: Boolean get() = isAttached()

/** The model the floating player plays, null while it is closed. */
val SeldaToPipController.floatingModel: VideoPlayerModel? get() = getSourceModel()

/**
 * Moves the player of this model into the floating container; the pip controller looks the
 * player view up by the model's video id and throws when no such view is registered.
 */
fun SeldaToPipController.showFloatingPlayer(model: VideoPlayerModel) = attachPlayer(model)
