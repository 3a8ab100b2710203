/*
 * Draws text at an optional font and size, shifted upward; measurement is left unchanged.
 */
package app.html

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SuperscriptSpan(
    private val font: Typeface?,
    private val textSizePx: Float?,
) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
        font?.let { textPaint.typeface = it }
        textSizePx?.let { textPaint.textSize = it }
        // The ascent is negative and taken at the new size, so adding half of it raises the
        // baseline.
        textPaint.baselineShift += (textPaint.ascent() / 2).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) = Unit
}
