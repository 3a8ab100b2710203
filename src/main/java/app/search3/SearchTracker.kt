/*
 * Builds "search" FirebaseTrackingEvents and sends them through AnalyticsActions along with page
 * metadata. Search terms are lowercased before they are sent. A result click also reports the
 * result's totalPages as a bucketed range label.
 */
package app.search3

import app.search2.SearchPage
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata

class SearchTracker(private val newsTracker: AnalyticsActions) {

    /**
     * The value strings, not the names, are what reach the tracking payload.
     */
    enum class ResultPageRange(val value: String) {
        ZERO("0"),
        ONE_THREE("1-3"),
        FOUR_NINE("4-9"),
        TEN_THIRTY("10-30"),
        OVER_THIRTY("over 30")
    }

    /**
     * Negative counts fall into ZERO. For example, 7 maps to "4-9", 30 maps to "10-30" and 31 maps
     * to "over 30".
     */
    fun toPageRange(numPages: Int): ResultPageRange {
        return when {
            numPages < 0 -> ResultPageRange.ZERO
            numPages == 0 -> ResultPageRange.ZERO
            numPages in 1..3 -> ResultPageRange.ONE_THREE
            numPages in 4..9 -> ResultPageRange.FOUR_NINE
            numPages in 10..30 -> ResultPageRange.TEN_THIRTY
            else -> ResultPageRange.OVER_THIRTY
        }
    }
    fun trackSearchResultClick(metadata: Metadata?, query: String, reference: String, searchResult: SearchPage) {
        val trackingEvent = FirebaseTrackingEvent(
            "search", mutableMapOf(
                "eventAction" to "result_click",
                "eventCategory" to "search",
                "eventLabel" to reference,
                "q_search_result_range" to toPageRange(searchResult.totalPages).value,
                "search_term" to query.lowercase()
            )
        )
        newsTracker.onPianoEvent(trackingEvent, metadata)
    }

    fun trackSearchSubmitted(searchQuery: String, metadata: Metadata?) {
        val trackingEvent = FirebaseTrackingEvent(
            "search",
            mutableMapOf(
                "eventAction" to "submitted",
                "eventCategory" to "search",
                "eventLabel" to searchQuery.lowercase(),
                "search_term" to searchQuery.lowercase()
            )
        )
        newsTracker.onPianoEvent(trackingEvent, metadata)
        // Called after the Piano event and given the query as entered, not lowercased.
        newsTracker.onSearch(searchQuery)
    }

    companion object {

    }
}
