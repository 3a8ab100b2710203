/*
 * Diffs gallery items: any pair counts as the same item, so DiffUtil reports differences as
 * changes rather than moves, and contents match only for two ads or two images with equal model
 * ids.
 */
package gallery.ui

import androidx.recyclerview.widget.DiffUtil
import app.gallery.ViewModeListener
import app.imagegallery3.ImageGalleryPresenter
import ui.gallery.ad.AdGalleryItem

class ImageGalleryDiffCallback : DiffUtil.ItemCallback<ViewModeListener>() {
    override fun areItemsTheSame(oldItem: ViewModeListener, newItem: ViewModeListener): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: ViewModeListener, newItem: ViewModeListener): Boolean = when {
        // An ad paired with an image falls to the else branch and never matches.
        oldItem is AdGalleryItem && newItem is AdGalleryItem ->
            oldItem.model.id == newItem.model.id
        // Images match by the id of their model.
        oldItem is ImageGalleryPresenter && newItem is ImageGalleryPresenter ->
            oldItem.model.id == newItem.model.id
        else -> false
    }
}
