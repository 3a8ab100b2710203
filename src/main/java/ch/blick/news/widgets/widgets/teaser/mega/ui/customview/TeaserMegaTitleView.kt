/*
 * Renders a teaser title block (catchword, label, subtitle, divider line and title) inside a
 * ConstraintLayout, all driven by one Layout value passed to setLayout. setLayout fills each child
 * view from its matching nested data class, then applies the single text alignment in two ways: as
 * text gravity on the four text views, and as parent anchoring for the text sub-container and the
 * line. Child views are inflated lazily, on the first access of binding, which setLayout triggers.
 */
package ch.blick.news.widgets.widgets.teaser.mega.ui.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import alignment.TextAlignment as Alignment

import databinding.TeaserMegaTitleViewBinding

import font.applyFontFamily

import org.koin.java.KoinJavaComponent.inject

import app.resources.ResourceProvider

import textview.setTextWithDrawable

class TeaserMegaTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        TeaserMegaTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Resolved from Koin on first use, which happens only when a catchword or subtitle carries a
     * non-null logo resource id.
     */
    private val resourcesProvider: ResourceProvider by inject(ResourceProvider::class.java)

    /**
     * The view must be a direct child of this ConstraintLayout, or the cast to its LayoutParams
     * fails. LEFT anchors the start to the parent and clears the end; RIGHT does the reverse.
     * Clearing the opposite side matters because a view constrained to both parent edges would be
     * centered. Any other alignment leaves the current constraints as they are. Setting the params
     * back makes the new constraints take effect.
     */
    private fun applyConstraintAlignment(alignment: Alignment, view: View) {
        (view.layoutParams as LayoutParams).apply {
            when (alignment) {
                Alignment.LEFT -> {
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.UNSET
                }

                Alignment.RIGHT -> {
                    startToStart = LayoutParams.UNSET
                    endToEnd = LayoutParams.PARENT_ID
                }

                else -> {}
            }
        }.let(view::setLayoutParams)
    }

    /**
     * Only LEFT and RIGHT change gravity. Any other value keeps whatever gravity the view already
     * had, including one set by an earlier setLayout call.
     */
    private fun applyTextGravity(view: TextView, alignment: Alignment) {
        when (alignment) {
            Alignment.LEFT -> view.gravity = Gravity.START
            Alignment.RIGHT -> view.gravity = Gravity.END
            else -> {}
        }
    }

    /**
     * Positions the content inside the sub-container, while setTextOppositeGravities moves the
     * sub-container itself within this view.
     */
    private fun setTextContainerContentHorizontalAlignment(alignment: Alignment) {
        binding.teaserMegaTitleViewTextSubContainer.apply {
            when (alignment) {
                Alignment.LEFT -> gravity = Gravity.START
                Alignment.RIGHT -> gravity = Gravity.END
                else -> {}
            }
        }
    }

    private fun setTextOppositeGravities(alignment: Alignment) {
        binding.teaserMegaTitleViewTextSubContainer.apply {
            applyConstraintAlignment(alignment, this)
        }

        binding.teaserMegaTitleViewTextLine.apply {
            applyConstraintAlignment(alignment, this)
        }
    }

    private fun setupAlignments(alignment: Alignment) {
        setTextContainerContentHorizontalAlignment(alignment)
        setTextOppositeGravities(alignment)
    }

    /**
     * The logo drawable is looked up only when an id is present. Null text becomes an empty
     * string, so setTextWithDrawable always receives a String.
     */
    private fun setupCatchword(catchword: Layout.Catchword) {
        binding.teaserMegaTitleViewCatchwordTxt.apply {
            val logoDrawable = catchword.logoResId?.let { resId ->
                resourcesProvider.getDrawable(resId)
            }

            val rawText = catchword.text.orEmpty()

            setTextWithDrawable(logoDrawable, rawText)

            isVisible = catchword.isVisible
            setTextColor(Color.WHITE)
        }
    }

    private fun setupHorizontalGravity(alignment: Alignment) {
        binding.teaserMegaTitleViewCatchwordTxt.apply {
            applyTextGravity(this, alignment)
        }

        binding.teaserMegaTitleViewLabelTxt.apply {
            applyTextGravity(this, alignment)
        }

        binding.teaserMegaTitleViewSubtitleTxt.apply {
            applyTextGravity(this, alignment)
        }

        binding.teaserMegaTitleViewTitleTxt.apply {
            applyTextGravity(this, alignment)
        }
    }

    /**
     * The label's color goes to its background, not its text, and its text color is left
     * unchanged.
     */
    private fun setupLabel(label: Layout.Label) {
        binding.teaserMegaTitleViewLabelTxt.apply {
            text = label.text
            isVisible = label.isVisible
            setBackgroundColor(label.color)
        }
    }

    private fun setupSubtitle(subtitle: Layout.Subtitle) {
        binding.teaserMegaTitleViewSubtitleTxt.apply {
            val logoDrawable = subtitle.logoResId?.let { resId ->
                resourcesProvider.getDrawable(resId)
            }

            val rawText = subtitle.text.orEmpty()

            setTextWithDrawable(logoDrawable, rawText)

            isVisible = subtitle.isVisible
            setTextColor(Color.WHITE)
        }
    }

    /**
     * The line shows no text; only its visibility and fill color come from the model.
     */
    private fun setupTextLine(textLine: Layout.TextLine) {
        binding.teaserMegaTitleViewTextLine.apply {
            isVisible = textLine.isVisible
            setBackgroundColor(textLine.color)
        }
    }

    private fun setupTitle(title: Layout.Title) {
        binding.teaserMegaTitleViewTitleTxt.apply {
            // The TextView textSize setter reads this value as scaled pixels (sp).
            textSize = title.textSize
            text = title.text
            setTextColor(Color.WHITE)
            applyFontFamily(title.fontFamily)
        }
    }

    /**
     * Content is set before alignment. Visibility, text and colors are overwritten on every call,
     * but alignment only changes for LEFT or RIGHT, so a reused view keeps its earlier alignment
     * for any other value.
     */
    fun setLayout(layout: Layout) {
        setupCatchword(layout.catchword)
        setupLabel(layout.label)
        setupSubtitle(layout.subtitle)
        setupTextLine(layout.textLine)
        setupTitle(layout.title)
        setupHorizontalGravity(layout.textAlignment)
        setupAlignments(layout.textAlignment)
    }

    /**
     * Holds the complete visible state of the view. textAlignment is shared by every text view and
     * by the placement of the container and line.
     */
    data class Layout(
        val catchword: Catchword,
        val label: Label,
        val subtitle: Subtitle,
        val textLine: TextLine,
        val textAlignment: Alignment,
        val title: Title,
    ) {
        /**
         * A null logoResId shows the text alone, and a null text shows the logo alone.
         */
        data class Catchword(
            val isVisible: Boolean,
            @DrawableRes val logoResId: Int?,
            val text: String?
        )

        data class Label(
            @ColorInt val color: Int,
            val isVisible: Boolean,
            val text: String?,
        )

        data class Subtitle(
            val text: String?,
            @DrawableRes val logoResId: Int?,
            val isVisible: Boolean,
        )

        data class TextLine(
            @ColorInt val color: Int,
            val isVisible: Boolean,
        )

        data class Title(
            val fontFamily: Int,
            val text: String,
            val textSize: Float,
        )
    }
}
