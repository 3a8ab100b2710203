package player.event

import app.seldato.model.ErrorInfo

/** A problem the player reported without stopping playback, such as a failed ad. */
data class PlayerWarningEvent(
    val error: ErrorInfo
) : PlayerEvent
