/*
 * Span that applies the extra-small heading text appearance and also tightens line spacing. For
 * each line it covers, chooseHeight scales the font ascent and descent to 70 percent, which
 * shortens the line vertically.
 */
package ch.blick.news.base.ui.html.spans

import android.content.Context
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import ch.blick.news.fr.R
import logging.Logger
import kotlin.math.roundToInt

class TypographyHeadingsXSmallSpan(context: Context):
    TextAppearanceSpan(context, R.style.TypographyHeadingsXSmallStyle), LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHight: Int,
        fm: Paint.FontMetricsInt?
    ) {
        // When fm is null, the span logs the case and leaves the line height as measured.
        if (fm == null) {
            Logger.log("Cannot apply any changes if the FontMetrics is null")
            return
        }

        fm.ascent = (fm.ascent * TypographyAdjustmentRate).roundToInt()
        fm.descent= (fm.descent * TypographyAdjustmentRate).roundToInt()
    }

    companion object {
        private const val TypographyAdjustmentRate = 0.7f
    }
}
