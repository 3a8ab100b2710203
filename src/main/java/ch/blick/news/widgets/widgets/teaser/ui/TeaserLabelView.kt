/*
 * Shows a small label as a TextView, filled from one of two models through setLayout. Each
 * setLayout sets visibility, background color, a start icon through setIcon, text color, and text
 * from buildLabelText, which joins a regular part and an optional bold part. Layout2 is always
 * shown and sets the icon padding, while Layout follows isVisible and leaves the padding as it
 * was. The blinkAnimator field is the only state kept between calls, and setIcon stops it before
 * any new icon is set.
 */
package ch.blick.news.widgets.widgets.teaser.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ch.blick.news.base.ui.html.spans.TypographyEyebrowsSmall1Span
import ch.blick.news.base.ui.html.spans.TypographyEyebrowsSmall2Span
import ch.blick.news.fr.R

/**
 * A lightweight label handling visibility, background color, icon, text and text-color.
 */
class TeaserLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextView(context, attrs, 0, R.style.TeaserLabelStyle) {

    companion object

    /**
     * Label model whose isVisible false hides the view with GONE, so it takes no layout space; a
     * null or blank text leaves the label empty.
     */
    data class Layout(
        @ColorInt val backgroundColor: Int,
        val icon: IconType? = null,
        val isVisible: Boolean,
        val secondText: String? = null,
        val text: String? = null,
        @ColorInt val textColor: Int,
    )

    /**
     * The sport label: status text with an optional bold second text, built by
     * sport.label.TeaserLabelMapper. It is always shown.
     */
    data class Layout2(
        @ColorInt val backgroundColor: Int,
        val iconType: IconType? = null,
        val isSpaceToIconEnabled: Boolean,
        val secondText: String? = null,
        val statusText: String,
        @ColorInt val statusTextColor: Int,
    ) {
        /**
         * The same label as a shown Layout, for teasers whose label stream carries Layout.
         */
        fun toLayout() = Layout(
            backgroundColor = backgroundColor,
            icon = iconType,
            isVisible = true,
            secondText = secondText,
            text = statusText,
            textColor = statusTextColor,
        )
    }

    /**
     * CLOCK uses a drawable resource; DOT_WITH_BLINK_ANIMATION uses a generated white dot whose
     * alpha is animated.
     */
    enum class IconType {
        CLOCK,
        DOT_WITH_BLINK_ANIMATION;
    }

    fun setLayout(layout: Layout) {
        visibility = if (layout.isVisible) View.VISIBLE else View.GONE
        setBackgroundColor(layout.backgroundColor)
        setIcon(layout.icon)
        setTextColor(layout.textColor)
        // A null result clears the text, so a label with only a bold part shows nothing.
        setText(buildLabelText(layout.text, layout.secondText))
    }

    fun setLayout(layout: Layout2) {
        visibility = View.VISIBLE
        setBackgroundColor(layout.backgroundColor)
        setIcon(layout.iconType)
        // Without the space the icon touches the text.
        compoundDrawablePadding = if (layout.isSpaceToIconEnabled) resources.getDimensionPixelSize(R.dimen.teaser_label_icon_padding) else 0
        setTextColor(layout.statusTextColor)
        setText(buildLabelText(layout.statusText, layout.secondText))
    }

    /**
     * Animator of the current blinking dot, or null when no dot blinks; it is kept only so setIcon
     * can cancel it before the drawable is replaced.
     */
    private var blinkAnimator: ObjectAnimator? = null

    /**
     * Cancelling first keeps at most one animator running, and the when covers both enum values
     * and null, so every call sets or clears the start drawable.
     */
    fun setIcon(icon: IconType?) {
        blinkAnimator?.cancel()
        blinkAnimator = null
        return when (icon) {
            IconType.CLOCK -> setDrawableStart(R.drawable.ic_clock_three_16)
            IconType.DOT_WITH_BLINK_ANIMATION -> setDrawableStart(createBlinkingDotDrawable())
            null -> setDrawableStart(null)
        }
    }

    /**
     * Passing 0 for the top, end and bottom slots leaves those sides without a drawable.
     */
    private fun setDrawableStart(@DrawableRes drawableId: Int) =
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)

    /**
     * A null drawable removes the start icon.
     */
    private fun setDrawableStart(drawable: Drawable?) =
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

    /**
     * The animator holds the drawable and repeats forever, fading alpha from 255 to 0 and back
     * every second; setIcon cancels it when the icon is replaced.
     */
    private fun createBlinkingDotDrawable() =
        createDotDrawable()
            .apply {
                blinkAnimator = ObjectAnimator
                    .ofInt(this, "alpha", 255, 0)
                    .apply {
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                        duration = 1000
                        interpolator = AccelerateInterpolator()
                        start()
                    }
            }

    /**
     * The 24 by 24 size is in pixels and becomes the dot's bounds, because the drawable is set
     * with its intrinsic bounds.
     */
    private fun createDotDrawable(): Drawable =
        GradientDrawable()
            .apply {
                shape = GradientDrawable.OVAL
                setColor(Color.WHITE)
                setSize(24, 24)
            }

    /**
     * For example, regular text "Live" and bold text "2:1" give "Live  |  2:1" (12 characters);
     * the first span covers 0 to 4, the second covers 9 to 12, and the separator keeps the view's
     * own style.
     */
    private fun buildLabelText(regularText: String?, boldText: String?): Spannable? {
        if (regularText.isNullOrBlank()) {
            return null
        }
        // Two spaces, a bar and two spaces make 5 characters, which the offset of the second span
        // skips.
        val partsSeparator = "  |  "
        if (boldText.isNullOrBlank()) {
            return SpannableString(regularText)
        }
        val labelText = "$regularText$partsSeparator$boldText"
        return SpannableString(labelText).apply {
            setSpan(
                TypographyEyebrowsSmall2Span(context),
                0,
                regularText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                TypographyEyebrowsSmall1Span(context),
                regularText.length + partsSeparator.length,
                labelText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
}
