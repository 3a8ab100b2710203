/*
 * Renders a bulleted list into a container view. bind casts the controller to
 * BulletPointsViewModel and reads its layout, then adds one styled TextView per bullet point. Each
 * TextView gets a BulletSpan over its whole text and its own bottom margin. onRecycled empties the
 * container so that a reused holder starts blank before the next bind.
 */
package bulletpoints2

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import app.databinding.RootLayoutBaseBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.fr.R

class BulletPointsViewHolder(
    private val binding: RootLayoutBaseBinding,
) : WidgetViewHolder(binding.root) {

    override lateinit var viewModel: BulletPointsViewModel

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if any other controller type is passed in.
        this.viewModel = (viewModel as BulletPointsViewModel)
        addBulletPoints(this.viewModel.layout)
    }

    override fun onRecycled() {
        // Without this, the next bind would append its rows after the rows of the previous item.
        binding.bulletPointsContainer.removeAllViews()
    }

    private fun addBulletPoints(layout: Layout) = with(binding) {
        layout.bulletPoints.forEach { bulletPoint ->
            val textView = createTextView(bulletPoint = bulletPoint)
            // Rows fill the container width, and the spacing below each row comes from the point
            // itself.
            val layoutParams = MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                bottomMargin = bulletPoint.marginBottomPx
            }
            bulletPointsContainer.addView(textView, layoutParams)
        }
    }

    private fun createTextView(bulletPoint: Layout.BulletPoint) = TextView(
        binding.root.context,
        null,
        0,
        R.style.BulletpointsTextStyle,
    ).apply {
        text = buildSpannable(bulletPoint = bulletPoint)
    }

    private fun buildSpannable(
        bulletPoint: Layout.BulletPoint,
    ): Spannable = SpannableString(bulletPoint.text).apply {
        // The span runs from 0 to text.length. INCLUSIVE_EXCLUSIVE extends it to text inserted at
        // the start but not at the end. Empty text gives a zero-length span.
        setSpan(
            BulletSpan(
                bulletPoint.textMarginStartPx,
                bulletPoint.iconColor,
                bulletPoint.iconRadiusPx,
            ),
            0,
            bulletPoint.text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
    }

    data class Layout(
        val bulletPoints: List<BulletPoint>,
    ) {
        data class BulletPoint(
            @ColorInt val iconColor: Int,
            @Px val iconRadiusPx: Int,
            @Px val marginBottomPx: Int,
            val text: String,
            @Px val textMarginStartPx: Int,
        )
    }
}
