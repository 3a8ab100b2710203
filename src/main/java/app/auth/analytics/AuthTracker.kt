/*
 * Sends sign-in and sign-out analytics events through the injected AnalyticsTracker. Each event is
 * named "login" or "logout", carries a matching eventAction and the fixed category "sso", and is
 * passed along with the caller's optional page Metadata.
 */
package app.auth.analytics

import tracking7.AnalyticsTracker
import app.tracking4.FirebaseTrackingEvent
import ch.blick.news.news.data.page.Metadata

class AuthTracker(
    private val tracker: AnalyticsTracker
) {
    /**
     * Null metadata is forwarded unchanged to the tracker.
     */
    fun trackLogin(metadata: Metadata?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                LOGIN_FB_NAME,
                mutableMapOf("eventAction" to LOGIN_FB_NAME, "eventCategory" to "sso")
            ),
            metadata = metadata
        )
    }

    fun trackLogout(metadata: Metadata?) {
        tracker.trackEvent(
            FirebaseTrackingEvent(
                LOGOUT_FB_NAME,
                mutableMapOf("eventAction" to LOGOUT_FB_NAME, "eventCategory" to "sso")
            ),
            metadata = metadata
        )
    }

    companion object {
        private const val LOGIN_FB_NAME = "login"
        private const val LOGOUT_FB_NAME = "logout"
    }
}
