/*
 * Draws a filled rectangle behind each line of text, as wide as the line's measured text plus
 * padding and centred in the line's width. The paint's color is borrowed for the fill and then
 * restored.
 */
package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import kotlin.math.roundToInt

class PaddedBackgroundSpan(
        private val backgroundColor: Int,
        private val backgroundPadding: Int
) : LineBackgroundSpan {
    /**
     * Reused for every line, so drawing allocates no new Rect.
     */
    private val bounds = Rect()

    override fun drawBackground(
            canvas: Canvas,
            paint: Paint,
            left: Int,
            right: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            lineNumber: Int
    ) {
        val textWidth = paint.measureText(text, start, end).roundToInt()
        val paintColor = paint.color

        // Example: left 0, right 300, text 200 wide, padding 10 gives a left edge of 50 - 10 = 40
        // and a right edge of 50 + 200 + 10 = 260.
        val backgroundLeft = (right - left - textWidth) / 2 - backgroundPadding
        // Later lines start half the padding below their top, where the line above ended its
        // extended bottom, so the fills meet. Integer division means padding 5 adds 2.
        val backgroundTop =
                if (lineNumber == 0) {
                    top - backgroundPadding / 2
                } else {
                    top + backgroundPadding / 2
                }
        val backgroundRight = (right - left - textWidth) / 2 + textWidth + backgroundPadding
        val backgroundBottom = bottom + backgroundPadding / 2

        bounds.set(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom)
        // The original color is put back so text drawn later with this paint keeps its own color.
        paint.color = backgroundColor
        canvas.drawRect(bounds, paint)
        paint.color = paintColor
    }
}
