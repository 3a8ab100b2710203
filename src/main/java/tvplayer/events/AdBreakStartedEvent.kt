package tvplayer.events

import app.seldato.model.PlayerState

/**
 * An ad break began: adId names the ad the player started, adBreak where the break sits.
 */
data class AdBreakStartedEvent(
    val adId: String,
    val adBreak: AdBreak,
    override val playerState: PlayerState
) : PlayerEvent(playerState)
