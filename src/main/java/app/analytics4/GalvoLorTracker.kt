/*
 * Reports impressions and clicks for a carousel widget, including clicks on single tiles, to
 * AnalyticsActions.onPianoEvent with the caller's metadata. Every event uses the same four keys:
 * eventAction, a fixed eventCategory, eventLabel and galvolor_title, which always holds the
 * model's title. Widget and tile clicks share the event name galvolor_click and differ only in how
 * eventLabel is chosen.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.galvolor.GalvoLorModel
import app.ui.nav.AnalyticsActions

class GalvoLorTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackClick(currentMetadata: Metadata?, model: GalvoLorModel) {
        val params = mutableMapOf<String, Any?>()
        params["eventAction"] = "click"
        params["eventCategory"] = "galvolor_widget"
        // A widget click is labelled by model.label, unlike the impression, which uses the title.
        params["eventLabel"] = model.label
        params["galvolor_title"] = model.title

        val event = FirebaseTrackingEvent(
            name = "galvolor_click",
            params = params,
        )
        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackImpression(currentMetadata: Metadata?, model: GalvoLorModel) {
        val params = mutableMapOf<String, Any?>()
        params["eventAction"] = "impression"
        params["eventCategory"] = "galvolor_widget"
        // The impression uses the carousel title as its label, so "eventLabel" repeats
        // "galvolor_title" here.
        params["eventLabel"] = model.title
        params["galvolor_title"] = model.title

        val event = FirebaseTrackingEvent(
            name = "galvolor_impression",
            params = params,
        )
        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackTileClick(clickedTile: GalvoLorModel.Tile, currentMetadata: Metadata?, model: GalvoLorModel) {
        val params = mutableMapOf<String, Any?>()
        params["eventAction"] = "click"
        params["eventCategory"] = "galvolor_widget"
        // Tile clicks are labelled by the tile, while "galvolor_title" still names the whole
        // carousel.
        params["eventLabel"] = titleLabel(clickedTile)
        params["galvolor_title"] = model.title

        val event = FirebaseTrackingEvent(
            name = "galvolor_click",
            params = params,
        )
        tracker.onPianoEvent(event, currentMetadata)
    }

    /**
     * Falls back to an empty string for a tile without a title, e.g. title null gives eventLabel
     * "" while galvolor_title is still set.
     */
    fun titleLabel(tile: GalvoLorModel.Tile): String = tile.title ?: ""

    companion object
}
