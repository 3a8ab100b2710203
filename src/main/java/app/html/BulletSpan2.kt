/*
 * Draws a filled round bullet in a text leading margin, only on the span's first line, while every
 * covered line keeps the same margin width.
 */
package app.html

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Supports Leading Margin on all lines of the first span.
 */
class BulletSpan2(
    private val gapWidth: Int = Companion.STANDARD_GAP_WIDTH,
    private val color: Int = Companion.STANDARD_COLOR,
    private val bulletRadius: Int = Companion.STANDARD_BULLET_RADIUS
) : LeadingMarginSpan {
    private var path: Path? = null

    /**
     * The margin is the diameter plus the gap: with the default radius 4 and gap 2 it is 10 px.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * bulletRadius + gapWidth
    }

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout? ) {
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        // Wrapped continuation lines start elsewhere, so they get the margin but no bullet.
        if (spanStart == start) {
            val style = paint.style
            paint.style = Paint.Style.FILL

            // With a layout, the centre sits two radii above the line's baseline; otherwise it
            // sits midway between top and bottom.
            val yPos: Float = if(layout != null) {
                layout.getLineBaseline(layout.getLineForOffset(start)) - 2f * bulletRadius
            } else {
                (top + bottom) / 2f
            }
            // dir is 1 or -1, so the centre lands one radius inward from x.
            val xPos: Float = (x + dir * bulletRadius).toFloat()
            if (canvas.isHardwareAccelerated) {
                // Hardware canvases reuse one circle path centred on the origin, moved into place
                // by translating the canvas.
                if (path == null) {
                    path = Path()
                    path!!.addCircle(0.0f, 0.0f, bulletRadius.toFloat(), Path.Direction.CW)
                }
                canvas.save()
                canvas.translate(xPos, yPos)
                canvas.drawPath(path!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(xPos, yPos, bulletRadius.toFloat(), paint)
            }
            // Restores the shared paint's previous style.
            paint.style = style
        }
    }

    companion object {
        private const val STANDARD_BULLET_RADIUS = 4
        private const val STANDARD_COLOR = 0
        private const val STANDARD_GAP_WIDTH = 2
    }
}
