/*
 * Sealed base for player events, each carrying the current player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

sealed class PlayerEvent(
    open val playerState: PlayerState,
) {
}
