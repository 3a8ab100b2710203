/*
 * Sends an element_click event for a button tap through the analytics tracker. The label is
 * upper-cased and element is fixed to empush.
 */
package app.ixvinor

import ch.blick.news.news.data.page.Metadata
import java.util.Locale
import app.tracking4.FirebaseTrackingEvent
import tracking7.AnalyticsTracker

class ElementClickTracker(
    private val tracker: AnalyticsTracker,
) {
    /**
     * Locale.ROOT keeps the casing the same whatever the device language.
     */
    private fun toUpperLabel(buttonText: String): String = buttonText.uppercase(Locale.ROOT)

    fun trackElementClick(buttonText: String, metadata: Metadata) {
        val event = FirebaseTrackingEvent(
            "element_click",
            mutableMapOf(
                "button_label" to toUpperLabel(buttonText),
                "element" to "empush"
            )
        )
        tracker.trackEvent(event, metadata)
    }
}
