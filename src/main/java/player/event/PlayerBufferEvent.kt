/*
 * Wraps a single LoadState as the buffer reason of a PlayerEvent.
 */
package player.event

import app.event2.LoadState

data class PlayerBufferEvent(
    val bufferReason: LoadState
) : PlayerEvent
