/*
 * Carries an ad duration and playhead, both in seconds, as a PlayerEvent.
 */
package player.event

data class PlayerAdTimeEvent(
    val durationInSeconds: Double,
    val playheadInSeconds: Double
) : PlayerEvent
