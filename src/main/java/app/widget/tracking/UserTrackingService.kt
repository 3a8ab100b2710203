/*
 * Reports the current user's id to the analytics tracker; a null user sends a null id.
 */
package app.widget.tracking

import tracking7.AnalyticsTracker
import user.profile.User

class UserTrackingService(
    private val tracker: AnalyticsTracker
) {
    fun onUserChanged(user: User?) {
        updateUser(user)
    }

    fun updateUser(user: User?) {
        tracker.trackAdmeiraLogin(user?.admeiraId)
    }
}
