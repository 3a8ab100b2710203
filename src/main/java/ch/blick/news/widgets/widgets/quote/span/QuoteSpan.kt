/*
 * Styles quoted text with the QuoteOpenCloseStyle text appearance and, as a LineHeightSpan, makes
 * each line it covers shorter by scaling the font ascent and descent to 70 percent; with null
 * metrics it only logs and leaves the line as it is.
 */
package ch.blick.news.widgets.widgets.quote.span

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import ch.blick.news.fr.R
import kotlin.math.roundToInt

@SuppressLint("ParcelCreator")
class QuoteSpan(context: Context) : TextAppearanceSpan(context, R.style.QuoteOpenCloseStyle), LineHeightSpan {

    companion object {

        private const val SCALING_FACTOR = .7f
    }

    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?) {
        if (fm == null) {
            timber.log.Timber.d("Cannot apply any changes if the FontMetrics is null")
            return
        }

        // Ascent is negative, so -40 becomes -28 and a descent of 10 becomes 7, and the line loses
        // 15 of 50 pixels.
        fm.ascent = (fm.ascent * SCALING_FACTOR).roundToInt()
        fm.descent = (fm.descent * SCALING_FACTOR).roundToInt()
    }
}
