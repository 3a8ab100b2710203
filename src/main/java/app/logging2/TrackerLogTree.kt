/*
 * Timber tree that forwards only ERROR-priority logs to the analytics tracker: non-blank messages
 * become breadcrumbs, and any attached throwable is recorded as an exception.
 */
package app.logging2

import android.util.Log
import tracking7.AnalyticsTracker

class TrackerLogTree(private val tracker: AnalyticsTracker) : timber.log.Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            if (message.isNotBlank()) {
                tracker.logBreadcrumb(message)
            }
            t?.let { tracker.recordException(it) }
        }
    }
}
