/*
 * Player event for an ad failure, holding the error and state.
 */
package tvplayer.events

import app.seldato.model.ErrorInfo
import app.seldato.model.PlayerState

data class SeldaToPlayerAdErrorEvent (val error: ErrorInfo, override val playerState: PlayerState) : PlayerEvent(playerState)
