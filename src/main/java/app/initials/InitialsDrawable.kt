/*
 * Draws a 20 dp circle filled with the toolbar icon color, with the initials cut out as
 * transparent letters. The paints, the diameter and the text height are created lazily from
 * injected density and resource services. onBoundsChange must run before draw, because it sets the
 * rectangle and the text position that draw uses.
 */
package app.initials

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import app.di.koin.KoinServiceLocator
import app.extensions.getColorResOrZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import display.DensityConverter

class InitialsDrawable(private val initials: String) : Drawable() {

    private val backgroundPaint by lazy { createBackgroundPaint() }
    private val sizeConverter: DensityConverter by KoinServiceLocator.inject(DensityConverter::class.java)
    private val bounds by lazy { RectF() }

    private val fontProvider: ResourceProvider by KoinServiceLocator.inject(ResourceProvider::class.java)
    private val diameter by lazy { sizeConverter.dpToPx(20f) }
    /**
     * Height of the initials' glyph bounds in px, measured once and used to push the baseline down
     * so the letters sit centered vertically.
     */
    private val textHeight by lazy { measureTextHeight() }
    private val textPaint by lazy { createTextPaint() }
    private var textX = 0f
    private var textY = 0f

    private fun measureTextHeight(): Int {
        val textBounds = Rect()
        textPaint.getTextBounds(initials, 0, initials.length, textBounds)
        return textBounds.height()
    }

    private fun createBackgroundPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fontProvider.getColorResOrZero(R.color.toolbar_icon_color)
        }
    }

    private fun createTextPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // XOR clears the pixels where the opaque glyphs overlap the opaque circle, so the
            // letters show as holes.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
            textAlign = Paint.Align.CENTER
            textSize = sizeConverter.dpToPx(8f)
            typeface = fontProvider.getTypeface(R.font.inter_bold)
        }
    }

    override fun draw(canvas: Canvas) {
        // The layer confines the XOR to the circle just drawn; without it the text would also
        // erase whatever lies beneath the drawable.
        canvas.saveLayer(bounds, backgroundPaint)
        canvas.drawOval(bounds, backgroundPaint)
        canvas.drawText(
            initials,
            0,
            initials.length,
            textX,
            textY,
            textPaint
        )
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return backgroundPaint.alpha
    }

    override fun getIntrinsicWidth(): Int {
        return diameter.toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return diameter.toInt()
    }

    override fun onBoundsChange(bounds: Rect) {
        this.bounds.set(bounds)
        textX = this.bounds.centerX()
        // drawText takes a baseline: bounds 0..40 px and textHeight 11 give 20 + 5 = 25, with Int
        // division dropping the half pixel.
        textY = this.bounds.centerY() + textHeight / 2
    }

    companion object
}
