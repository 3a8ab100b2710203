/*
 * Player event reporting playback progress, carrying the current player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerProgressEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
