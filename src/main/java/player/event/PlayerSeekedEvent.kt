/*
 * Carries a playhead position in seconds plus a live-edge flag as a PlayerEvent.
 */
package player.event

data class PlayerSeekedEvent(
    val isAtLiveEdge: Boolean,
    val playheadInSeconds: Double
) : PlayerEvent
