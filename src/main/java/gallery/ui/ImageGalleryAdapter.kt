/*
 * Adapter for a gallery that mixes image presenters and ad items. getItemViewType picks a layout
 * resource by item class, and the factory receives that resource as viewType to build the matching
 * holder. Every created holder is tracked, since the base holder is Reloadable, so releaseAll can
 * reload each one. Attach, detach and recycle events go to the holder's hooks.
 */
package gallery.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.gallery.ViewModeListener
import app.imagegallery2.ImageGalleryViewHolderFactory
import app.imagegallery3.ImageGalleryPresenter
import app.widget4.Reloadable
import ch.blick.news.fr.R
import ui.gallery.ad.AdGalleryItem

class ImageGalleryAdapter(
    private val imageGalleryItemViewFactory: ImageGalleryViewHolderFactory
) : ListAdapter<ViewModeListener, ImageGalleryItemViewHolder>(ImageGalleryDiffCallback()) {

    /**
     * These layout ids double as view types handed to the factory.
     */
    companion object {
        val imageLayoutRes = R.layout.image_gallery_image_item

        val adLayoutRes = R.layout.image_gallery_ad_item
    }

    private val releasables = mutableListOf<Reloadable>()

    override fun onBindViewHolder(holder: ImageGalleryItemViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGalleryItemViewHolder {
        // Every holder is recorded; the list is emptied only by releaseAll.
        return imageGalleryItemViewFactory.createViewHolder(parent, viewType).also { releasables.add(it) }
    }

    override fun onViewAttachedToWindow(holder: ImageGalleryItemViewHolder) {
        holder.attach()
    }

    override fun onViewDetachedFromWindow(holder: ImageGalleryItemViewHolder) {
        holder.detach()
    }

    override fun onViewRecycled(holder: ImageGalleryItemViewHolder) {
        holder.recycle()
    }

    fun releaseAll() {
        releasables.forEach { r -> r.reload() }
        releasables.clear()
    }

    /**
     * Any other item class throws, so the list may hold only ImageGalleryPresenter or
     * AdGalleryItem entries.
     */
    override fun getItemViewType(position: Int) = when (currentList[position]) {
        is ImageGalleryPresenter -> imageLayoutRes
        is AdGalleryItem -> adLayoutRes
        else -> throw IllegalArgumentException("Unknown view type on position: $position")
    }
}
