/*
 * Callback contract through which a receiver is handed each TrackEvent.
 */
package app.analytics2

import webview.events.TrackEvent

interface TrackEventListener {
    fun onTrackEvent(trackEvent: TrackEvent)
}
