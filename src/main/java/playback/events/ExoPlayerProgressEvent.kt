/*
 * Carries duration and position in milliseconds; the two getters mirror them.
 */
package playback.events

data class ExoPlayerProgressEvent(val durationInMs: Long, val positionInMs: Long) : PlayerEvent {
    val duration: Long
        get() = durationInMs

    val position: Long
        get() = positionInMs
}
