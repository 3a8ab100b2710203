package player.bridge

import com.jwplayer.pub.api.configuration.PlayerConfig

/**
 * Asks the player view to set the player up with this configuration (media, ads, UI).
 */
data class LoadMediaAction(val playerConfig: PlayerConfig) : PlayerViewModelAction
