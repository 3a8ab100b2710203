/*
 * A predicate over media item transition events that is true only when the event's reason equals
 * 3.
 */
package app.oblenix

import playback.events.ExoPlayerMediaItemTransitionEvent as MediaItemTransitionEvent

object PlayStateThreeCheck : (MediaItemTransitionEvent) -> Boolean {
    override operator fun invoke(it: MediaItemTransitionEvent): Boolean {
        return it.reason == 3
    }
}
