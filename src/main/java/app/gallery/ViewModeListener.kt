/*
 * Callback interface: implementers get GalleryDisplayMode changes and a separate close
 * notification.
 */
package app.gallery

import app.imagegallery.GalleryDisplayMode

public interface ViewModeListener {

    public fun onModeChanged(mode: GalleryDisplayMode)

    public fun onClose()
}
