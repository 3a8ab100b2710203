/*
 * Thin wrappers over Analytics.notifyViewEvent: the foreground call sends a view event without
 * labels, the other passes the given map, and both log a debug line.
 */
package app.analytics.comscore

import com.comscore.Analytics
import timber.log.Timber

/** Tracker to abstract ComScore SDK from app */
class ComScoreTracker {
    fun notifyForeground() {
        Analytics.notifyViewEvent()
        Timber.d("Send ComScore App On Foreground Tracking Event")
    }

    fun notifyEvent(params: Map<String, String>) {
        Analytics.notifyViewEvent(params)
        Timber.d("Send ComScore Tracking Event: $params")
    }
}
