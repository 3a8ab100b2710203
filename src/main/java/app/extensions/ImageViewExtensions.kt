/*
 * Loads a URL into an ImageView with error and placeholder drawables, both defaulting to the
 * default image.
 */
package app.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.util.loadImage
import ch.blick.news.fr.R

fun ImageView.loadImage(@DrawableRes errorDrawableId: Int? = R.drawable.ic_default_image,
                        @DrawableRes placeholderDrawableId: Int? = R.drawable.ic_default_image,
                        url: String?) {
    // A null or blank URL clears the image instead of starting a load.
    if (url.isNullOrBlank()) {
        setImageDrawable(null)
    } else {
        loadImage(errorDrawableId, placeholderDrawableId, url, placeholderDrawableId != null)
    }
}
