/*
 * Shows an error text with an optional reload button inside a styled container. Construction
 * applies the container style's background and padding and inflates the
 * BitesFastlaneStatusBindingImpl layout into this view. It then reads the outlined attribute and
 * swaps in one of two background drawables, replacing the style's background. Callers drive the
 * content with setLayout and attach the reload action with setOnReloadClickListenerWithThrottling.
 */
package ch.blick.news.cydevo.ui.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.fr.R
import databinding.BitesFastlaneStatusBindingImpl

class CydeVoErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.CydeVoErrorContainerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // ConstraintLayout 1.1.3, the one served, takes no style resource, so the container style's
        // background and padding are applied here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background, android.R.attr.padding), defStyleAttr, defStyleRes).apply {
            background = getDrawable(0)
            getDimensionPixelSize(1, 0).let { setPadding(it, it, it, it) }
            recycle()
        }
    }

    private val binding: BitesFastlaneStatusBindingImpl =
        BitesFastlaneStatusBindingImpl.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must stay above the second init block, which fills it from attributes before choosing the
     * background.
     */
    private var outlined: Boolean = false

    init {
        attrs?.let { readAttributes(it) }
        // Runs even without attributes, so a view built in code gets the non-outlined drawable.
        setBackground(outlined)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CydeVoErrorView)
        try {
            // First attribute of the styleable: whether the outlined background is used
            outlined = styledAttributes.getBoolean(0, false)
        } finally {
            styledAttributes.recycle()
        }
    }


    /**
     * This is a private overload taking a Boolean, so it does not replace
     * View.setBackground(Drawable) used in the first init block.
     */
    private fun setBackground(isOutlined: Boolean) {
        val cydeVoErrorBackground = if (isOutlined) R.drawable.bites_fastlane_error_background_outline
        else R.drawable.bites_fastlane_error_background
        setBackgroundResource(cydeVoErrorBackground)
    }

    fun setLayout(layout: Layout) {
        // Setting isVisible to false makes the button GONE rather than INVISIBLE.
        binding.cydeVoErrorReloadButton.isVisible = layout.isReloadButtonVisible
        binding.titleText.setText(layout.errorCodeText)
    }

    fun setOnReloadClickListenerWithThrottling(onClickListener: (View) -> Unit) {
        binding.cydeVoErrorReloadButton.setThrottledFunctionClickListener(onClickListener = onClickListener)
    }

    companion object

    data class Layout(
        val errorCodeText: String,
        val isReloadButtonVisible: Boolean
    )
}
