package tvplayer.events

import app.seldato.model.PlayerState

/**
 * Playback went on after a pause.
 */
data class ResumeEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
