/*
 * Loads a URL into an ImageView through the ImageLoader that Koin provides, and falls back to a
 * default drawable when no URL or resource id is given.
 */
@file:JvmName("ImageLoadKt")

package app.ui.util

import android.widget.ImageView
import ch.blick.news.fr.R
import image.loader.ImageLoader

    fun ImageView.loadImage(
        errorDrawableId: Int?,
        placeholderDrawableId: Int?,
        srcUrl: String?,
        withPlaceholder: Boolean?,
    ) {
        if (srcUrl.isNullOrBlank()) {
            setImageResource(errorDrawableId ?: R.drawable.ic_default_image)
            return
        }
        // A null withPlaceholder counts as true and only false drops the placeholder, so (null
        // placeholder id, null flag) shows the default drawable while loading.
        val placeholder = if (withPlaceholder == false) null else placeholderDrawableId ?: R.drawable.ic_default_image

        org.koin.java.KoinJavaComponent.get<ImageLoader>(ImageLoader::class.java).fromUrl(srcUrl)
            .errorResource(errorDrawableId ?: R.drawable.ic_default_image)
            .also { img -> placeholder?.let { img.placeholderResource(it) } }
            .into(this)
    }
