package player

import player.event.PlayerEvent
import timber.log.Timber

/**
 * Writes the player events that matter for playback analysis (failures, warnings, first frame,
 * end) to the log, with the number of events seen before them.
 */
class AnalyticsEventListener {

    private var eventCount = 0

    fun onEvent(event: PlayerEvent) {
        eventCount++
        when (event) {
            is player.event.PlayerFailedEvent -> Timber.w("Player failed after %d events: %s", eventCount, event.error)
            is player.event.PlayerWarningEvent -> Timber.i("Player warning after %d events: %s", eventCount, event.error)
            is player.event.PlayerFirstFrameEvent -> Timber.d("First frame after %d events, type %s", eventCount, event.videoType)
            is player.event.PlayerEndedEvent -> Timber.d("Playback ended after %d events", eventCount)
            else -> Unit
        }
    }
}
