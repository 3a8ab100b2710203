/*
 * Turns an adapter view type into a gallery page holder. The same integer both selects the holder
 * class and is passed to inflate as the layout resource. An image holder also receives the shared
 * image loader, while an ad holder receives only its binding.
 */
package app.imagegallery2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AdBannerBaseBinding
import app.databinding.ImageGalleryItemBaseBinding
import app.imagegallery3.ImageGalleryImageView
import gallery.ui.ImageGalleryAdapter
import gallery.ui.ImageGalleryItemViewHolder
import image.loader.ImageLoader
import ui.gallery.ad.ImageGalleryAdView

/**
 * Creates the page holders of an image gallery; the view type is the layout of the page, an image
 * or an ad.
 */
class ImageGalleryViewHolderFactory(
    private val imageLoader: ImageLoader,
) {

    fun createViewHolder(parent: ViewGroup, viewType: Int): ImageGalleryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the two layouts throws IllegalArgumentException, so a new page
        // type needs a branch and a holder here.
        return when (viewType) {
            // attachToRoot is false: the parent only supplies layout params, and the inflated view
            // is returned unattached for the caller to add.
            ImageGalleryAdapter.imageLayoutRes -> ImageGalleryImageView(
                DataBindingUtil.inflate<ImageGalleryItemBaseBinding>(inflater, viewType, parent, false),
                imageLoader,
            )
            ImageGalleryAdapter.adLayoutRes -> ImageGalleryAdView(
                DataBindingUtil.inflate<AdBannerBaseBinding>(inflater, viewType, parent, false),
            )
            else -> throw IllegalArgumentException("Unknown image gallery view type: $viewType")
        }
    }
}
