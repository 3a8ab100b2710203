/*
 * Reports page-open and click analytics through the injected AnalyticsActions. trackPageOpened
 * fires these in sequence: a custom ns_category param, the home_page_view and screen_view events,
 * a reload notice and a root page view. The click methods each build one FirebaseTrackingEvent and
 * pass it with the metadata to onPianoEvent. The class keeps no state of its own between calls.
 */
package analytics.tracking

import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata
import app.net.target.Link

class PageTracker(private val tracker: AnalyticsActions) {

    fun trackPageOpened(pageLoadedBefore: Boolean, metadata: Metadata?) {
        trackHomeCategory()
        trackHomePageView(metadata)
        trackScreenView(metadata)
        trackReload(pageLoadedBefore, metadata)
        trackHomePage()
    }

    fun trackHomePageView(metadata: Metadata?) {
        trackEvent(HOME_PAGE_VIEW, metadata)
    }

    fun trackScreenView(metadata: Metadata?) {
        trackEvent(SCREEN_VIEW, metadata)
    }

    fun trackEvent(eventName: String, metadata: Metadata?) {
        // Null metadata or a null context gives a null page name, and both screen params then map
        // to null. With context "sport", screen_class and screen_name are both "sport".
        val pageName = metadata?.let { getPageName(it) }
        val event = FirebaseTrackingEvent(
            name = eventName,
            params = mutableMapOf(
                SCREEN_CLASS to pageName,
                SCREEN_NAME to pageName
            )
        )
        tracker.onPianoEvent(event, metadata)
    }

    fun trackHomePage() {
        // The path is fixed to "/", so this page view carries no per-page data.
        tracker.onPageView("/", HOME_PAGE_VIEW)
    }

    fun trackHomeCategory() {
        val params = mapOf(
            NS_CATEGORY to HOME_CATEGORY
        )
        tracker.onCustomParams(params)
    }

    private fun trackReload(pageLoadedBefore: Boolean, metadata: Metadata?) {
        // Passes the caller's flag and metadata through unchanged to onArticleReloaded.
        tracker.onArticleReloaded(pageLoadedBefore, metadata)
    }

    fun trackNavigationClick(link: Link, metadata: Metadata?, text: String) {
        // The target is the Link's toString() form, so the value in target_url depends on how Link
        // renders itself.
        val event = FirebaseTrackingEvent(
            name = NAVIGATION_CLICK,
            params = mutableMapOf(
                BUTTON_LABEL to text,
                TARGET_URL to link.toString()
            )
        )
        tracker.onPianoEvent(event, metadata)
    }

    fun trackPlusClick(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            name = PLUS_LP_CLICK,
            params = mutableMapOf(
                BUTTON_LABEL to BPLUS_BUTTON_LABEL
            )
        )
        tracker.onPianoEvent(event, metadata)
    }

    fun getPageName(metadata: Metadata): String? = metadata.context

    companion object {
        private const val NS_CATEGORY = "ns_category"
        private const val HOME_CATEGORY = "Home"

        private const val SCREEN_CLASS = "screen_class"
        private const val SCREEN_NAME = "screen_name"
        private const val HOME_PAGE_VIEW = "home_page_view"
        private const val SCREEN_VIEW = "screen_view"
        private const val NAVIGATION_CLICK = "navigation_click"
        private const val PLUS_LP_CLICK = "plus_lp_click"
        private const val BUTTON_LABEL = "button_label"

        private const val TARGET_URL = "target_url"

        private const val BPLUS_BUTTON_LABEL = "Bplus"
    }
}
