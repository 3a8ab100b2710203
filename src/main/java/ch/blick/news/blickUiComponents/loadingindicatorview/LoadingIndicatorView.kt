/*
 * Shows an indeterminate ProgressBar tinted with one of four preset colors, with a raw-color
 * override. Construction marks the bar indeterminate and starts from the RED default. An integer
 * XML attribute can then replace that default through IndicatorColor.fromId, and the bar is
 * tinted. Each preset goes from the enum to a color resource in colorResOf, is resolved through
 * getColorOrNull and orZero, and becomes a single-color indeterminate tint list. currentColor
 * records the last preset applied so that setLoadingIndicator can skip repeats.
 */
package ch.blick.news.blickUiComponents.loadingindicatorview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.extensions.getColorOrNull
import app.extensions.orZero
import ch.blick.news.fr.R
import android.widget.ProgressBar

@SuppressLint("RestrictedApi")
class LoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }

    /**
     * Declared between the two init blocks because the second one reads and overwrites it, and
     * Kotlin runs initializers in source order.
     */
    private var currentColor = Companion.DefaultIndicatorColor.defaultColor

    init {
        attrs?.let { readAttributes(attrs = it) }
        applyIndicatorColor(indicatorColor = currentColor)
    }

    private fun applyIndicatorColor(indicatorColor: IndicatorColor) {
        val convertedColor = context.getColorOrNull(colorResOf(indicatorColor = indicatorColor)).orZero()
        super.setIndeterminateTintList(ColorStateList.valueOf(convertedColor))
    }

    /**
     * Tints the indicator with a resolved color, for callers that pick colors outside the four presets.
     */
    fun setIndicatorColor(color: Int) {
        // currentColor is left as it is, so a later setLoadingIndicator call with that same preset
        // returns early and this raw color stays.
        super.setIndeterminateTintList(ColorStateList.valueOf(color))
    }

    private fun colorResOf(indicatorColor: IndicatorColor): Int {
        return when (indicatorColor) {
            IndicatorColor.BLACK -> Companion.ColorResources.blackColorRes
            IndicatorColor.GRAY -> Companion.ColorResources.grayColorRes
            IndicatorColor.RED -> Companion.ColorResources.redColorRes
            IndicatorColor.WHITE -> Companion.ColorResources.whiteColorRes
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingIndicatorView)
        try {
            // First attribute of the styleable: the color id, RED (2) by default
            styledAttributes.getInt(0, 2).let { colorId ->
                currentColor = IndicatorColor.fromId(id = colorId)
            }
        } finally {
            styledAttributes.recycle()
        }
    }

    fun setLoadingIndicator(indicatorColor: IndicatorColor) {
        // The preset is the same as the last one applied, so there is nothing to resolve or
        // re-tint.
        if (currentColor == indicatorColor) {
            return
        }
        currentColor = indicatorColor
        applyIndicatorColor(indicatorColor = indicatorColor)
    }

    companion object {

        object ColorResources {
            val blackColorRes = R.color.loading_indicator_black
            val grayColorRes = R.color.loading_indicator_gray
            val redColorRes = R.color.loading_indicator_red
            val whiteColorRes = R.color.loading_indicator_white
        }

        object DefaultIndicatorColor {
            val defaultColor = IndicatorColor.RED
        }
    }

    // Enums

    enum class IndicatorColor(val id: Int) {
        BLACK(id = 0),
        GRAY(id = 1),
        RED(id = 2),
        WHITE(id = 3);

        companion object {
            fun fromId(id: Int): IndicatorColor {
                // Unknown ids fall back to the default; for example, an attribute value of 7
                // matches no entry and yields RED.
                return IndicatorColor.values().firstOrNull { it.id == id }
                    ?: LoadingIndicatorView.Companion.DefaultIndicatorColor.defaultColor
            }
        }
    }
}
