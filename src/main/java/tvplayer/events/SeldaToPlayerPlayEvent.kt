/*
 * Player event raised when playback starts or resumes, with player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerPlayEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
