/*
 * Declares a marker event family whose only member is the data-free NoOpEvent object.
 */
package youtube.lifecycle

import app.ui.nav.Marker

interface YoutubeEventsContract: Marker {
    object NoOpEvent : YoutubeEventsContract
}
