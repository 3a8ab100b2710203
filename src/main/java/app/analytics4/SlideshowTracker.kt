/*
 * Tracks fullscreen opens and slide changes in an image gallery. Both methods derive one label
 * from the gallery model through galleryLabel, add the slide index as slideNumber and send the
 * event with the caller's metadata to AnalyticsActions.onPianoEvent; only eventAction and the
 * event name differ.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.imagegallery.ImageGalleryModel
import app.ui.nav.AnalyticsActions

class SlideshowTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackFullscreen(
        imageIndex: Int,
        currentMetadata: Metadata?,
        model: ImageGalleryModel,
    ) {
        val galleryLabel = galleryLabel(model)
        val params = mutableMapOf<String, Any>()
        params["eventAction"] = "fullscreen"
        params["eventCategory"] = "slideshow"
        params["eventLabel"] = galleryLabel
        // The index is sent exactly as received, with no offset added.
        params["slideNumber"] = imageIndex

        val event =
            FirebaseTrackingEvent(
                name = "slideshow_fullscreen",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackSlideChange(
        imageIndex: Int,
        currentMetadata: Metadata?,
        model: ImageGalleryModel,
    ) {
        val galleryLabel = galleryLabel(model)
        val params = mutableMapOf<String, Any>()
        params["eventAction"] = "slide_change"
        params["eventCategory"] = "slideshow"
        params["eventLabel"] = galleryLabel
        params["slideNumber"] = imageIndex

        val event =
            FirebaseTrackingEvent(
                name = "slideshow_slide_change",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    /**
     * Joins id and title with a colon only when both are present, e.g. id 42 and title Alps give
     * "42:Alps"; a gallery with only one of them gets the fallback.
     */
    private fun galleryLabel(model: ImageGalleryModel): String {
        val galleryId = model.id
        val galleryTitle = model.title

        // Galleries without id or title share one fixed label
        val label =
            if (galleryId != null && galleryTitle != null) {
                "$galleryId:$galleryTitle"
            } else {
                "auto-generated-gallery"
            }
        return label
    }

    companion object
}
