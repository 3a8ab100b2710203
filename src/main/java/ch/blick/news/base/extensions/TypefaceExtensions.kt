/*
 * Builds a TypefaceSpan that puts the receiver typeface on every paint it touches, both when text
 * is measured and when it is drawn. Before the swap, any bold or italic that the paint's previous
 * typeface had and the new one lacks is faked: bold through fake-bold text and italic through a
 * horizontal skew.
 */
package ch.blick.news.base.extensions

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

fun Typeface.createTypefaceSpan(fontFamily: String): TypefaceSpan {
    return object : TypefaceSpan(fontFamily) {
        private fun applyTypeface(paint: Paint, typeface: Typeface) {
            // A paint with no typeface counts as style 0 (normal), so nothing is faked in that
            // case.
            val oldStyle = paint.typeface?.style ?: 0
            // Styles of the current typeface that the new one lacks are emulated
            val fakeStyle = oldStyle and typeface.style.inv()
            if (fakeStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fakeStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }

        override fun updateDrawState(ds: TextPaint) {
            // The same logic runs for drawing and measuring so that measured widths match what is
            // drawn.
            applyTypeface(ds, this@createTypefaceSpan)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyTypeface(paint, this@createTypefaceSpan)
        }
    }
}
