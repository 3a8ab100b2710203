package tvplayer.events

import app.seldato.model.PlayerState

/**
 * An ad break ended; carries the same adId and adBreak as the AdBreakStartedEvent that opened it.
 */
data class AdBreakEndedEvent(
    val adId: String,
    val adBreak: AdBreak,
    override val playerState: PlayerState
) : PlayerEvent(playerState)
