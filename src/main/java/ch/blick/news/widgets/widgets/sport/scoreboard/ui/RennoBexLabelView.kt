/*
 * Scoreboard label that binds a Layout value into its inflated views. It clips itself to an
 * outline that is rounded only at the bottom. Content and clipping appear only after setLayout is
 * called.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SportScoreboardLabelBinding

class RennoBexLabelView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Because the binding is lazy, nothing is inflated until setLayout first reads it.
     */
    private val binding: SportScoreboardLabelBinding by lazy {
        SportScoreboardLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setLayout(layout: Layout) {
        binding.layout = layout
        clipToOutline = true
        // A new provider with a 4 dp radius is created on every setLayout call.
        outlineProvider = RoundOutlineProvider(4.0f)
    }

    class RoundOutlineProvider(private val radius: Float): ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // For example, at density 2.0, 4 dp becomes 8 px. The rect then spans from -8 to the
            // view height with 8 px corners.
            val dPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, view.resources.displayMetrics)
            // Top edge is moved above the view so only the bottom corners appear rounded
            outline.setRoundRect(0, -dPx.toInt(), view.width, view.height, dPx)
        }
    }

    /**
     * Equality is generated from all five properties. The secondary text defaults to hidden and
     * null.
     */
    data class Layout(
        val isLiveIndicatorVisible: Boolean,
        val isTextSecondaryVisible: Boolean = false,
        val text: String,
        @ColorRes val textBackgroundColorResId: Int,
        val textSecondary: String? = null,
    )

    companion object
}
