/*
 * Passes an AttachEvent only when it is an AttachStateChangedEvent whose item is a
 * VideoPlayerViewModel.
 */
package videoplayer

import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.videoplayer.ui.VideoPlayerViewModel

class ImageItemFilter : (AttachEvent) -> Boolean {

    override fun invoke(event: AttachEvent): Boolean {
        // The && short-circuits, so the cast runs only after the is check succeeds.
        return event is AttachStateChangedEvent<*>
                && (event as AttachStateChangedEvent<*>).item is VideoPlayerViewModel
    }

    companion object {
        val INSTANCE = ImageItemFilter()
    }

}
