package tvplayer.events

import app.seldato.model.PlayerState

/**
 * The player finished playing its media (the last item, where several play in a row).
 */
data class PlaybackEndedEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
