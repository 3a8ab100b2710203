package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Shows an icon in place of one character, centred on the text of its line rather than sitting
 * on the baseline, so an icon as tall as the text lines up with it.
 */
class IconImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val icon = drawable
        val fontMetrics = paint.fontMetricsInt
        // Midway between ascent and descent around the baseline y, minus half the icon height.
        val iconTop = y + (fontMetrics.ascent + fontMetrics.descent) / 2 - icon.bounds.height() / 2
        canvas.save()
        canvas.translate(x, iconTop.toFloat())
        icon.draw(canvas)
        canvas.restore()
    }
}
