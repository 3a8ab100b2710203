package player.actions

/**
 * Event sent when the user taps the volume button of a bite.
 */
object VolumeClicked : PlayerEvent
