/*
 * Reports the chosen start screen to analytics in two ways: as a custom key describing the current
 * state, or as a click event that carries the settings metadata. Both use toLabel, so HOME is
 * reported as news and SPORT as sport.
 */
package ui.settings

import tracking7.AnalyticsTracker
import app.settings.LazyMetadataHolder
import app.tracking4.FirebaseTrackingEvent
import app.widget.settings.WidgetMode

class StartPageTracker(
    private val settingsMetadataProvider: LazyMetadataHolder,
    private val tracker: AnalyticsTracker
) {

    fun trackStartPageStatus(startScreen: WidgetMode) {
        tracker.setCustomKey("startpage_status", startScreen.toLabel())
    }

    fun trackSetStartPage(startScreen: WidgetMode) {
        val event = FirebaseTrackingEvent(
            name = "set_startpage",
            params = mutableMapOf(
                "eventAction" to "click",
                "eventCategory" to "set_startpage",
                "eventLabel" to startScreen.toLabel(),
            ),
        )
        // Metadata is read from the holder on every call rather than captured when the tracker is
        // built.
        tracker.trackEvent(
            event = event,
            metadata = settingsMetadataProvider.metadata
        )
    }

    companion object StartPageLabels {
        /**
         * This when is an expression over WidgetMode, so a new mode will not compile until it is
         * given a label here.
         */
        fun WidgetMode.toLabel(): String = when (this) {
            WidgetMode.HOME -> "news"
            WidgetMode.SPORT -> "sport"
        }
    }

}
