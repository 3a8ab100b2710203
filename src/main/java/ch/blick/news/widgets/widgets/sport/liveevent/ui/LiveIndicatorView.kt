/*
 * Shows a single blinking circle centred in a frame. A circle drawable is tinted and sized from
 * optional XML attributes, then given an endlessly repeating fade animation.
 */
package ch.blick.news.widgets.widgets.sport.liveevent.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import ch.blick.news.fr.R

class LiveIndicatorView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    init {
        // Fades from opaque to transparent over 1000 ms. REVERSE brings it back over another 1000
        // ms, so one full blink takes two seconds.
        val animation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 1000
            interpolator = AccelerateInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        // These defaults stay in effect when attrs is null or an attribute is missing.
        var circleColor = Color.BLACK
        var circleSize = context.resources.getDimensionPixelSize(R.dimen.one_grid_unit)
        attrs?.let { attributeSet ->
            val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.IndicatorView, 0, 0)
            circleColor = array.getColor(R.styleable.IndicatorView_circle_color, circleColor)
            circleSize = array.getDimensionPixelSize(R.styleable.IndicatorView_circle_size, circleSize)
            // The TypedArray must not be read after recycle. Both values are copied out
            // beforehand.
            array.recycle()
        }

        addView(ImageView(context).apply {
            // The circle is square, circleSize by circleSize pixels, centred in the frame.
            layoutParams = LayoutParams(circleSize, circleSize, Gravity.CENTER)
            setImageResource(R.drawable.circle_shape)
            setColorFilter(circleColor)
            setAnimation(animation)
        })
    }

    companion object
}
