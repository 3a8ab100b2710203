/*
 * TextInputLayout that strips the start and end padding from the containers holding its error and
 * helper texts. It does this after every global layout pass while it is attached to a window. The
 * listener is added on attach and removed on detach, so a detached view is not called back.
 */
package ch.blick.news.tallelin.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import ch.blick.news.fr.R
import com.google.android.material.textfield.TextInputLayout

class TallelinTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle,
) : TextInputLayout(context, attrs, defStyleAttr) {

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged(this) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        this.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        this.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    // Removes the horizontal padding of the container that holds the given text view
    private fun resetParentPadding(textViewId: Int) {
        findViewById<TextView?>(textViewId)?.let {
            // The grandparent of the text view is the one padded. If either parent is missing, the
            // result is null and the is View check skips it.
            it.parent?.parent.let { view ->
                if (view is View) {
                    val paddingTop = view.paddingTop
                    val paddingBottom = view.paddingBottom
                    // Top and bottom padding are kept. Setting relative start and end to zero
                    // works for both left-to-right and right-to-left layouts.
                    view.setPaddingRelative(0, paddingTop, 0, paddingBottom)
                }
            }
        }
    }

    companion object {
        private fun onLayoutChanged(it: TallelinTextInputLayout) {
            it.resetParentPadding(R.id.textinput_error)
            it.resetParentPadding(R.id.textinput_helper_text)
        }
    }
}
