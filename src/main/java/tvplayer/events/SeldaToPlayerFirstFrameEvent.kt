/*
 * Player event raised on the first rendered frame, carrying player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerFirstFrameEvent  (override val playerState: PlayerState) : PlayerEvent(playerState)
