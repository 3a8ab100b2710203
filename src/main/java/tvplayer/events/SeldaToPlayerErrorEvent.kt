/*
 * Player event for a playback failure, holding the error and state.
 */
package tvplayer.events

import app.seldato.model.ErrorInfo
import app.seldato.model.PlayerState

data class SeldaToPlayerErrorEvent (val error: ErrorInfo, override val playerState: PlayerState) : PlayerEvent(playerState)
