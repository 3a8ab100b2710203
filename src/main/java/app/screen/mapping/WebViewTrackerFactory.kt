/*
 * Adapts a GenericEventTracker into a TrackEventListener that forwards each web view TrackEvent
 * unchanged, with null metadata.
 */
package app.screen.mapping

import app.analytics2.TrackEventListener
import app.analytics4.GenericEventTracker
import webview.events.TrackEvent

class WebViewTrackerFactory {

    fun createWebViewTracker(webViewTracker: GenericEventTracker): TrackEventListener {
        return object : TrackEventListener {
            override fun onTrackEvent(trackEvent: TrackEvent) = webViewTracker.trackEvent(metadata = null, trackEvent = trackEvent)
        }
    }
}
