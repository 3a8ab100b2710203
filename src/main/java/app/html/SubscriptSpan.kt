/*
 * Draws text at an optional font and size, shifted downward; measurement is left unchanged.
 */
package app.html

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SubscriptSpan(
    private val font: Typeface?,
    private val textSizePx: Float?,
) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
        font?.let { textPaint.typeface = it }
        textSizePx?.let { textPaint.textSize = it }
        // The ascent is negative and taken at the new size, so subtracting half of it lowers the
        // baseline.
        textPaint.baselineShift -= (textPaint.ascent() / 2).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) = Unit
}
