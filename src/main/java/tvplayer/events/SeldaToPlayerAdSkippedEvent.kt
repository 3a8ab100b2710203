/*
 * Player event raised when an ad is skipped, carrying player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerAdSkippedEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
