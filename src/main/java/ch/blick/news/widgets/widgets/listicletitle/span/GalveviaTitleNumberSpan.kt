/*
 * Applies a fixed text style to a run of text and, as a line-height span, shrinks the font ascent
 * and descent of the lines it covers. During layout Android passes chooseHeight the metrics object
 * for each such line, and the span edits that object in place.
 */
package ch.blick.news.widgets.widgets.listicletitle.span

import android.content.Context
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import ch.blick.news.fr.R
import timber.log.Timber
import kotlin.math.roundToInt

class GalveviaTitleNumberSpan(
    context: Context,
) : TextAppearanceSpan(context, R.style.GalveviaTitleNumberStyle), LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHight: Int,
        fm: Paint.FontMetricsInt?,
    ) {
        if (fm == null) {
            Timber.d("Cannot apply any changes if the FontMetrics is null")
            return
        }
        // Shrinks the line height around the number
        fm.ascent = (fm.ascent * LINE_HEIGHT_VALUE).roundToInt()
        fm.descent = (fm.descent * LINE_HEIGHT_VALUE).roundToInt()
    }

    companion object {
        /**
         * For example, ascent -20 becomes -14 and descent 6 becomes 4 (4.2 rounded).
         */
        private const val LINE_HEIGHT_VALUE = 0.7F
    }

}
