/*
 * Inflates the RegWallContentBlockerDialogViewBinding layout into itself and forwards clicks on
 * its button. The first init block styles the container before the binding property inflates the
 * children, because Kotlin runs initializers in source order. Callers then attach a listener
 * through setOnLoginButtonTextClickListener.
 */
package ch.blick.news.blickUiComponents.regwallcontentblockerdialogview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.commenting.view.RegWallContentBlockerDialogViewBinding
import app.extensions.setThrottledClickListener
import ch.blick.news.fr.R

class RegWallContentBlockerDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.RegWallContentBlockerDialogViewContainerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // ConstraintLayout 1.1.3, the one served, takes no style resource, so the container style's
        // background and padding are applied here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background, android.R.attr.padding), defStyleAttr, defStyleRes).apply {
            background = getDrawable(0)
            // One padding value goes on all four sides, and it is 0 when the style sets none.
            getDimensionPixelSize(1, 0).let { setPadding(it, it, it, it) }
            recycle()
        }
    }

    private val binding: RegWallContentBlockerDialogViewBinding =
        RegWallContentBlockerDialogViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnLoginButtonTextClickListener(onClickListener: View.OnClickListener) {
        // The listener goes through setThrottledClickListener rather than straight onto the
        // button.
        binding.regWallContentBlockerDialogViewButton.setThrottledClickListener(onClickListener = onClickListener)
    }
}
