/*
 * Bitmap drawable that fades a newly loaded image in over the previous drawable for 200 ms. The
 * ImageView.setImage extension stops an animatable old drawable and wraps it as the placeholder.
 * Each draw paints the placeholder, then the bitmap with alpha scaled by elapsed time. Bounds,
 * alpha and color filter are mirrored onto the placeholder.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.widget.ImageView
import com.squareup.picasso.Picasso

class CrossfadeDrawable(
    bitmap: Bitmap?,
    context: Context,
    loadedFrom: Picasso.LoadedFrom,
    private var placeholder: Drawable?,
) : BitmapDrawable(context.resources, bitmap) {
    private var alpha = 0xFF
    /**
     * Memory hits start at 0, so elapsed time far exceeds the duration and the image appears at
     * once.
     */
    private var startTime = if (loadedFrom == Picasso.LoadedFrom.MEMORY) 0L else SystemClock.uptimeMillis()
    private var isRunning = true

    override fun draw(canvas: Canvas) {
        if (!isRunning) {
            super.draw(canvas)
            return
        }

        // Example: 100 ms elapsed gives 0.5, so with alpha 255 the bitmap draws at 127.
        val percentComplete = (SystemClock.uptimeMillis() - startTime).toFloat() / DURATION
        if (percentComplete >= 1) {
            isRunning = false
            // Dropping the placeholder once the fade ends releases the old drawable from later
            // draw, bounds and alpha updates.
            placeholder = null
            super.draw(canvas)
        } else {
            placeholder?.draw(canvas)
            super.setAlpha((alpha * percentComplete).toInt())
            super.draw(canvas)
            // Restores the stored alpha so the fade factor does not compound across frames.
            super.setAlpha(alpha)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        placeholder?.bounds = bounds
        super.onBoundsChange(bounds)
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        placeholder?.alpha = alpha
        super.setAlpha(alpha)
    }

    override fun setColorFilter(cf: ColorFilter?) {
        placeholder?.colorFilter = cf
        super.setColorFilter(cf)
    }

    companion object {
        fun ImageView.setImage(
            bitmap: Bitmap?,
            context: Context,
            loadedFrom: Picasso.LoadedFrom,
        ) {
            val oldDrawable = drawable
            (oldDrawable as? Animatable)?.stop()
            setImageDrawable(CrossfadeDrawable(bitmap, context, loadedFrom, oldDrawable))
        }

        private const val DURATION = 200
    }
}
