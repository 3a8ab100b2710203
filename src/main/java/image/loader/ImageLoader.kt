package image.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import java.io.IOException

class ImageLoader(
    private val picasso: Picasso,
) {
    /**
     * Each call starts a fresh request; nothing is shared between the builders it returns.
     */
    fun fromResource(drawableResId: Int): ImageRequest = ImageRequest(
        picasso.load(drawableResId)
    )

    /**
     * A null url is handed to Picasso as is, so the result depends on Picasso's handling of a
     * missing source.
     */
    fun fromUrl(url: String?): ImageRequest = ImageRequest(
        picasso.load(url)
    )

    fun fromUri(uri: Uri?): ImageRequest = ImageRequest(
        picasso.load(uri)
    )

    /**
     * ImageRequest is a builder to load an image.
     */
    class ImageRequest(
        private val requestCreator: RequestCreator,
    ) {
        /**
         * Crops the image to fill the requested size, centred.
         */
        fun fade(): ImageRequest {
            requestCreator.centerCrop()
            return this
        }

        /**
         * An optional placeholder drawable to be used while the image is being loaded.
         */
        fun placeholderDrawable(placeholderDrawable: Drawable): ImageRequest {
            requestCreator.placeholder(placeholderDrawable)
            return this
        }

        /**
         * An optional placeholder drawable resource to be used while the image is being loaded.
         *
         * Passing `0` throws an [IllegalArgumentException].
         */
        fun placeholderResource(placeholderResId: Int): ImageRequest {
            requestCreator.placeholder(placeholderResId)
            return this
        }

        /**
         * An optional Drawable to be used if the request fails.
         */
        fun errorDrawable(errorDrawable: Drawable): ImageRequest {
            requestCreator.error(errorDrawable)
            return this
        }

        /**
         * An optional Resource to be used if the request fails.
         */
        fun errorResource(errorResId: Int): ImageRequest {
            requestCreator.error(errorResId)
            return this
        }

        /**
         * Attempt to resize the image to a specific width and height (either can be zero).
         * Nothing is changed unless at least one of them is positive.
         *
         * @param targetHeight the height in pixels to resize the image to
         * @param targetWidth the width in pixels to resize the image to
         */
        fun resize(
            targetHeight: Int,
            targetWidth: Int,
        ): ImageRequest {
            // Picasso receives width before height, the reverse of this method's parameter order.
            // For example, resize(200, 100) asks for a 100 px wide by 200 px high image. With both
            // values zero or negative, the request is left unchanged.
            if (targetHeight > 0 || targetWidth > 0) {
                requestCreator.resize(targetWidth, targetHeight)
            }
            return this
        }

        /**
         * Asynchronously fulfills the request into the specified [ImageView].
         *
         * @param imageViewTarget ImageView to fill the request
         */
        fun into(imageViewTarget: ImageView) {
            // Passing null means no success or error notification; use intoWithCallback when the
            // caller needs one.
            requestCreator.into(imageViewTarget, null)
        }

        /**
         * Asynchronously fulfills the request into the specified [ImageView]
         * and notifies the [Callback].
         *
         * @param callback a callback to be called when bitmap has been loaded.
         * @param imageViewTarget ImageView to fill the request
         */
        fun intoWithCallback(callback: Callback?, imageViewTarget: ImageView) {
            // The callback may be null, which makes this behave the same as into.
            requestCreator.into(imageViewTarget, callback)
        }

        /**
         * Asynchronously fulfills the request into the specified [Target]
         * and invokes the [Target] with the loaded bitmap.
         *
         * You must use this method on the main thread.
         *
         * @param target Target interface to receive load status and bitmap
         */
        fun intoTarget(target: Target) {
            // Picasso does not hold the target strongly, so the caller must keep a reference until
            // the load finishes.
            requestCreator.into(target)
        }

        /**
         * Synchronously fulfills the request to a bitmap.
         *
         * You must not use this method on the main thread.
         *
         * @return a bitmap, or null if the request has no image source
         */
        @Throws(IOException::class)
        fun getBitmap(): Bitmap? {
            // This blocks the calling thread until the image is decoded, and any IOException is
            // passed on to the caller.
            return requestCreator.get()
        }
    }
}
