/*
 * Treats an AttachEvent as an AttachStateChangedEvent of VideoPlayerViewModel; ImageItemFilter
 * tests the same condition this cast assumes.
 */
package videoplayer

import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.videoplayer.ui.VideoPlayerViewModel

class ImageItemCast : (AttachEvent) -> AttachStateChangedEvent<VideoPlayerViewModel> {

    override fun invoke(event: AttachEvent): AttachStateChangedEvent<VideoPlayerViewModel> {
        // The generic argument is unchecked at runtime, while a non-AttachStateChangedEvent throws
        // ClassCastException.
        return event as AttachStateChangedEvent<VideoPlayerViewModel>
    }

    companion object {
        val INSTANCE = ImageItemCast()
    }
}
