/*
 * Draws the text view's content into a private full-size bitmap and then copies that bitmap onto
 * the real canvas. The bitmap's canvas accepts the float clipRect call without clipping anything.
 * onSizeChanged reallocates the bitmap whenever the size changes to positive dimensions. onDraw
 * uses the bitmap when one exists and otherwise falls back to normal drawing.
 */
package ch.blick.news.base.ui.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

internal class NoClippingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first positive size, or when allocation fails; onDraw then draws
     * straight onto the given canvas.
     */
    private var offscreenCanvas: OffscreenCanvas? = null

    private fun sizeChanged(newHeight: Int, newWidth: Int, oldHeight: Int, oldWidth: Int): Boolean {
        return newHeight != oldHeight || newWidth != oldWidth
    }

    override fun onDraw(canvas: Canvas) {
        offscreenCanvas?.let {
            // The bitmap is reused across frames, so it is cleared to transparent first so that
            // the previous frame doesn't show through.
            it.drawColor(0, PorterDuff.Mode.CLEAR)
            super.onDraw(it)
            canvas.drawBitmap(it.bitmap, 0.0f, 0.0f, null)
        } ?: super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A zero width or height is skipped because createBitmap rejects non-positive dimensions.
        if (sizeChanged(h, w, oldh, oldw) && w > 0 && h > 0) {
            // The old bitmap is released before it is replaced, so only one offscreen buffer is
            // held at a time.
            offscreenCanvas?.bitmap?.recycle()

            offscreenCanvas = try {
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                if (bitmap != null) {
                    OffscreenCanvas(bitmap)
                } else {
                    null
                }
            } catch (e: Throwable) {
                offscreenCanvas?.bitmap?.recycle()
                null
            }
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    class OffscreenCanvas constructor(val bitmap: Bitmap) : Canvas(bitmap) {
        // Clipping is ignored so text drawn outside the view bounds stays visible
        override fun clipRect(left: Float, top: Float, right: Float, bottom: Float): Boolean = true
    }
}
