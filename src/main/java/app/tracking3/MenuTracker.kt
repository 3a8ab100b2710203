/*
 * Forwards menu-related tracking. Tab clicks go to TabBarTracker and popup clicks go to
 * MyServicesTracker. Menu clicks become a "menu_click" event sent through AnalyticsActions.
 */
package app.tracking3

import app.analytics4.MyServicesTracker
import app.analytics4.TabBarTracker
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata

class MenuTracker(
    private val bottomNavigationTracker: TabBarTracker,
    private val userPopupWindowTracker: MyServicesTracker,
    private val tracker: AnalyticsActions
) {
    fun trackPage(
        path: String,
        title: String
    ) {
        bottomNavigationTracker.trackTabClick(
            path = path,
            title = title
        )
    }

    fun trackMenuClick(
        metadata: Metadata?,
        reference: String,
        title: String
    ) {
        val mapOf =
            mutableMapOf(
                "button_label" to title,
                "target_url" to reference
            )
        // The payload holds only the button label and target URL. Metadata, even when null, is
        // passed on unchanged.
        tracker.onPianoEvent(FirebaseTrackingEvent("menu_click", mapOf), metadata)
    }

    fun trackPopupWindow(metadata: Metadata?) {
        userPopupWindowTracker.trackClick(metadata)
    }

    companion object
}
