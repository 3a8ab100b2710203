package player.event

import app.seldato.model.ErrorInfo

/** The player stopped on an error it cannot play past; the error says which. */
data class PlayerFailedEvent(
    val error: ErrorInfo
) : PlayerEvent
