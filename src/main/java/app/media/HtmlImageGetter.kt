/*
 * Supplies inline images for HTML shown in a TextView. getDrawable hands back a DrawableTarget
 * straight away, and that same object is passed to the image loader as its Picasso Target. Each
 * loader callback swaps the drawable held inside the target and scales it to the TextView's usable
 * width. It then re-assigns the text so the TextView redraws with the new size.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import app.resources.DeviceInfoProvider
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import image.loader.ImageLoader
import com.squareup.picasso.Target
import com.squareup.picasso.Picasso

class HtmlImageGetter(
    private val deviceInformationProvider: DeviceInfoProvider,
    private val imageLoader: ImageLoader,
    private val resourcesProvider: ResourceProvider,
    private val textView: TextView,
) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val target = DrawableTarget()

        // A null or blank source skips the loader and gets the default image straight away.
        if (source.isNullOrBlank()) {
            target.setDrawable(resourcesProvider.getDrawable(R.drawable.ic_default_image))
        } else {
            imageLoader.fromUrl(source)
                .placeholderResource(R.drawable.ic_default_image)
                .errorResource(R.drawable.ic_default_image)
                .intoTarget(target)
        }

        // The returned drawable is empty until one of the target callbacks or the default-image
        // branch sets its contents.
        return target
    }

    /**
     * Acts both as the drawable placed in the text and as the load target, so later loads change
     * what the text shows.
     */
    inner class DrawableTarget : BitmapDrawable(), Target {
        private var drawable: Drawable? = null

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            setDrawable(placeHolderDrawable)
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            setDrawable(BitmapDrawable(textView.context.resources, bitmap))
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            setDrawable(errorDrawable)
        }

        /**
         * A null value clears the image but leaves the bounds and the text as they were.
         */
        fun setDrawable(value: Drawable?) {
            drawable = value
            value?.let {
                scaleToTextWidth(it)
            }
        }

        /**
         * Paints only the drawable held inside, so nothing is drawn until one has been set.
         */
        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        private fun scaleToTextWidth(drawable: Drawable) {
            with(drawable) {
                // For example, an 800×400 image gives a proportion of 0.5. With a screen width of
                // 1080 and padding of 20 on each side, the width is 1040 and the height is 520.
                val proportion = intrinsicHeight.toFloat() / intrinsicWidth
                val scaledWidth = deviceInformationProvider.getScreenWidth() - textView.paddingLeft - textView.paddingRight
                val scaledHeight = (scaledWidth * proportion).toInt()
                setBounds(0, 0, scaledWidth, scaledHeight)
                // The inner drawable's bounds decide where it paints, and the wrapper's bounds set
                // the space it takes in the text, so both get the same size.
                this@DrawableTarget.setBounds(0, 0, scaledWidth, scaledHeight)
            }

            // Re-assigning the text makes the TextView lay out again with the new image bounds
            textView.apply {
                text = text
            }
        }
    }
}
