/*
 * Reports playlist impressions and clicks through onPianoEvent, with the page metadata passed
 * along. Both public methods build their event from one private String extension, so the two
 * events differ only in the constant that becomes both the event name and eventAction.
 */
package app.analytics4

import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent

class PlaylistTracker(private val tracker: AnalyticsActions) {

    fun trackPlaylistShow(metadata: Metadata?, playlistTitle: String?) {
        tracker.onPianoEvent(
            PLAYLIST_SHOW.toFirebaseTrackingEvent(playlistTitle),
            metadata
        )
    }

    fun trackPlaylistClick(metadata: Metadata?, playlistTitle: String?) {
        tracker.onPianoEvent(
            PLAYLIST_CLICK.toFirebaseTrackingEvent(playlistTitle),
            metadata
        )
    }

    companion object {
        private const val EVENT_CATEGORY = "playlist"
        private const val PLAYLIST_SHOW = "playlist_show"
        private const val PLAYLIST_CLICK = "playlist_click"


        /**
         * The receiver is the event constant; eventCategory is always playlist, and eventLabel
         * carries the title, which may be null and is then stored as a null value.
         */
        private fun String.toFirebaseTrackingEvent(playlistTitle: String?): FirebaseTrackingEvent {
            return FirebaseTrackingEvent(
                name = this,
                params = mutableMapOf(
                    "eventAction" to this,
                    "eventCategory" to EVENT_CATEGORY,
                    "eventLabel" to playlistTitle
                )
            )
        }

    }

}
