/*
 * Consent prompt view that inflates its own content and takes its background and padding from its
 * style. It underlines the more-info text and lets callers attach click handlers to the accept
 * button and to that text.
 */
package consent6

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CommentingActionsBaseBinding
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.fr.R

class ConsentRequireView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.ConsentRequireContainerStyle
    ): ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // ConstraintLayout 1.1.3, the one served, takes no style resource, so the container style's
        // background and padding are applied here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background, android.R.attr.padding), defStyleAttr, defStyleRes).apply {
            background = getDrawable(0)
            // One padding value is applied to all four sides, and a missing attribute gives 0.
            getDimensionPixelSize(1, 0).let { setPadding(it, it, it, it) }
            // Recycled so the TypedArray is released once its values are read.
            recycle()
        }
    }

    private val binding = CommentingActionsBaseBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // The OR keeps the existing paint flags while adding the underline.
        binding.detailText.paintFlags =
            binding.detailText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun setOnAcceptCookiesClickListener(onSingleClickListener: (View)->Unit) {
        binding.primaryButton.setThrottledFunctionClickListener(onClickListener = onSingleClickListener)
    }

    fun setOnMoreInfoClickListener(onSingleClickListener: (View)->Unit) {
        binding.detailText.setThrottledFunctionClickListener(onClickListener = onSingleClickListener)
    }

}
