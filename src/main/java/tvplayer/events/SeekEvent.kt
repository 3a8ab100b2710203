package tvplayer.events

import app.seldato.model.PlayerState

/**
 * The user moved the playhead; playerState holds the new position.
 */
data class SeekEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
