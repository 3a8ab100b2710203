/*
 * Sends click and impression analytics for the premium-gift share element at the top of an article
 * through onPianoEvent. Both events carry identical fields and differ only in their name. The
 * remaining share count, when known, goes in as element_status.
 */
package app.share.tracking

import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent

class ShareGiftTracker(private val tracker: AnalyticsActions) {
    fun trackClick(availableShares: Int?, metadata: Metadata?) {
        val fields: MutableMap<String, String?> = mutableMapOf()
        fields.put("element", "article_share_top")
        fields.put("method", "premium_gift")
        // A null count is kept as a null entry rather than being omitted; a count of 3 becomes
        // "3".
        fields.put("element_status", if (availableShares == null) null else availableShares!!.toString())

        tracker.onPianoEvent(FirebaseTrackingEvent("element_click", fields), metadata)
    }

    fun trackImpression(availableShares: Int?, metadata: Metadata?) {
        val fields: MutableMap<String, String?> = mutableMapOf()
        fields.put("element", "article_share_top")
        fields.put("method", "premium_gift")
        fields.put("element_status", if (availableShares == null) null else availableShares!!.toString())

        tracker.onPianoEvent(FirebaseTrackingEvent("element_impression", fields), metadata)
    }

    /**
     * Same as a click with no count, so element_status is null.
     */
    fun trackDefaultClick(metadata: Metadata?) {
        this.trackClick(null, metadata)
    }

    fun trackClickStatus(availableShares: Int?, metadata: Metadata?) {
        this.trackClick(availableShares, metadata)
    }
}
