package tvplayer.events

import app.seldato.model.PlayerState

/**
 * Playback was stopped (not just paused); the media stays loaded.
 */
data class StopEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
