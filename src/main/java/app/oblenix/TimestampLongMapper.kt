/*
 * Maps each progress event to its positionInMs value, so a progress stream becomes a stream of
 * Longs.
 */
package app.oblenix

import playback.events.ExoPlayerProgressEvent as ProgressEvent

object TimestampLongMapper : (ProgressEvent) -> Long {
    override operator fun invoke(it: ProgressEvent): Long {
        return it.positionInMs
    }
}
