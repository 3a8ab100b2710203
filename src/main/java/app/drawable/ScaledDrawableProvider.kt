/*
 * Loads a drawable resource as a bitmap at half of its screen-width-scaled size and delivers it
 * through an RxJava Single. getScaledDrawable reads the screen width and computes the
 * aspect-preserving height when it is called. The bitmap load then runs on the computation
 * scheduler: the image loader resizes the resource, fades it, and the bitmap is wrapped in a
 * BitmapDrawable.
 */
package app.drawable

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.resources.DeviceInfoProvider
import image.loader.ImageLoader
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class ScaledDrawableProvider(
    private val context: Context,
    private val computationScheduler: Scheduler,
    private val deviceInformationProvider: DeviceInfoProvider,
    private val imageLoader: ImageLoader,
) {

    // Height of the image once scaled to the screen width, keeping its aspect ratio
    private fun computeScaledHeight(screenWidth: Int, imageWidth: Int, imageHeight: Int) =
        ((screenWidth * imageHeight).toFloat() / imageWidth).toInt()

    private fun loadBitmapDrawable(drawableResId: Int, height: Int, width: Int): Drawable {
        val bitmap =
            imageLoader.fromResource(drawableResId).resize(height, width).fade().getBitmap()
        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Halves both the scaled height and the screen width. For example, screen width 1080 and an
     * image 400 wide by 300 high give a scaled height of 810, so 405 and 540 are passed on.
     */
    private fun createHalfSizeDrawable(provider: ScaledDrawableProvider, drawableIdResource : Int, imageScaledHeight :Int, screenWidth :Int): Drawable {
        return provider.loadBitmapDrawable(drawableIdResource, imageScaledHeight / 2 , screenWidth/2)
    }

    fun getScaledDrawable(drawableId: Int, imageHeight: Int, imageWidth: Int): Single<Drawable> {
        val screenWidth = deviceInformationProvider.getScreenWidth()
        // A zero screen width fails the Single at once without loading anything.
        return if (screenWidth == 0) {
            Single.error(RuntimeException("Unable to get the screen width"))
        } else {
            val scaledHeight = computeScaledHeight(screenWidth, imageWidth, imageHeight)
            Single.fromCallable {
                createHalfSizeDrawable(this, drawableId, scaledHeight, screenWidth)
            }.subscribeOn(computationScheduler)
        }
    }

    companion object
}
