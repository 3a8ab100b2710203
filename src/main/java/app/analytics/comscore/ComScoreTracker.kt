package app.analytics.comscore

import com.comscore.Analytics
import cp0.Timber

/** Tracker to abstract ComScore SDK from app */
class ComScoreTracker {
    /**
     * Sends a view event with no labels.
     */
    fun notifyForeground() {
        Analytics.notifyViewEvent()
        Timber.a("Send ComScore App On Foreground Tracking Event")
    }

    /**
     * Sends a view event with params and logs them.
     */
    fun notifyEvent(params: Map<String, String>) {
        Analytics.notifyViewEvent(params)
        Timber.a("Send ComScore Tracking Event: $params")
    }
}
