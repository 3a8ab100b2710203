/*
 * Card-style button that shows a loaded icon and, when extended, a text label and a second image
 * button. The label comes from the GamificationButton styleable text attribute or the text
 * property, and the icon comes from iconUrl. setExtended switches between compact and extended
 * forms and can animate the change on the parent.
 */
package ch.blick.news.news.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import app.databinding2.GamificationButtonBinding
import androidx.databinding.DataBindingUtil
import app.di.koin.injectLazy
import app.extensions.getDimensionPixelSizeOrNull
import app.extensions.orZero
import app.extensions.setThrottledFunctionClickListener
import logging.Logger
import androidx.transition.Transition as BaseTransition
import androidx.transition.ChangeBounds as BoundsTransition
import androidx.transition.Fade as FadeTransition
import androidx.transition.TransitionSet as TransitionGroup
import androidx.transition.TransitionManager
import ch.blick.news.fr.R
import image.loader.ImageLoader

class GamificationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageLoader: ImageLoader by injectLazy(ImageLoader::class.java)

    private val binding: GamificationButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_gamification_button, this, true)

    // Transition played on the parent when the extended state changes.
    private val transition: BaseTransition = TransitionGroup().apply {
        // Ordering 0 runs all three children at once: disappearing views fade out (mode 2), bounds
        // changes animate the resize, and appearing views fade in (mode 1).
        setOrdering(0)
        addTransition(FadeTransition(2))
        addTransition(BoundsTransition())
        addTransition(FadeTransition(1))
    }
    private var isExtended = false

    var onButtonClickListener: (() -> Unit)? = null
    var onIconClickListener: (() -> Unit)? = null
    @Suppress("MemberVisibilityCanBePrivate")
    var text: String? = null
        set(value) {
            field = value
            binding.gamificationButtonText.text = value
        }
    @Suppress("MemberVisibilityCanBePrivate")
    var iconUrl: String? = null
        set(value) {
            field = value
            // Reading iconSize here loads the dimension on the first URL assignment, and the image
            // is resized to a square of that many pixels.
            imageLoader
                .fromUrl(iconUrl)
                .resize(iconSize, iconSize)
                .into(binding.gamificationButtonIcon)
        }
    /**
     * Falls back to 0 when the dimension cannot be resolved.
     */
    private val iconSize by lazy { context.getDimensionPixelSizeOrNull(R.dimen.gamification_button_icon_size).orZero() }

    init {
        clipChildren = false
        // The typed array must be recycled after reading. A missing text attribute gives null
        // text.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.GamificationButton)
        text = styledAttributes.getString(R.styleable.GamificationButton_text)
        styledAttributes.recycle()

        // The listener properties are read only when a click fires, so they may be assigned after
        // construction. A null listener makes the click do nothing.
        binding.cardView.setThrottledFunctionClickListener { onButtonClickListener?.invoke() }
        binding.gamificationButtonImageButton.setThrottledFunctionClickListener { onIconClickListener?.invoke() }
    }

    private fun setIconMarginStart(extended: Boolean) {
        val dimen = if (extended) iconExtendedMarginStart else iconMarginStart
        val marginStart = context.getDimensionPixelSizeOrNull(dimen).orZero()
        // Writing the params back makes the view pick up the new margin. Params of any other type
        // are only logged and left unchanged.
        binding.gamificationButtonIcon.layoutParams.also { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginStart = marginStart
                binding.gamificationButtonIcon.layoutParams = layoutParams
            } else {
                Logger.d("Unable to update LayoutParams since the class is not matching: ${binding.gamificationButtonIcon.layoutParams}")
            }
        }
    }

    private fun setIsExtended(isExtended: Boolean) {
        this.isExtended = isExtended
        binding.gamificationButtonText.isVisible = isExtended
        binding.gamificationButtonImageButton.isVisible = isExtended
    }

    fun setExtended(extended: Boolean, updateTransition: Boolean = false) {
        // The delayed transition must begin before the margin and visibility changes so that they
        // are captured and animated. Without a ViewGroup parent the changes apply instantly. When
        // updateTransition is false, only visibility changes and the icon margin keeps its last
        // value.
        if (updateTransition) {
            (parent as? ViewGroup)?.let {
                TransitionManager.beginDelayedTransition(it, transition)
            }
            setIconMarginStart(extended)
        }
        setIsExtended(extended)
    }

    companion object {
        @DimenRes
        private val iconMarginStart = R.dimen.gamification_button_icon_margin_start

        @DimenRes
        private val iconExtendedMarginStart = R.dimen.gamification_button_icon_extended_margin_start
    }

}
