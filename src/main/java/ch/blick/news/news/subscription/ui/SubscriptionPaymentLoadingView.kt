/*
 * Shows a loading indicator with a status text, coloured by one of two styles, DARK or LIGHT. At
 * construction the inflated layout is attached first, then an optional XML attribute picks the
 * style, and init applies the matching colours. Each style resolves three colour resources and
 * sets the view background, the indicator colour and the text colour. setStyle recolours an
 * existing view at runtime. An unknown or missing style id falls back to LIGHT, through the shared
 * default in DefaultStyleHolder.
 */
package ch.blick.news.news.subscription.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import ch.blick.news.fr.R
import app.databinding2.LoadingStatusBinding
import app.extensions.getColorOrZero
import ch.blick.news.fr.R.styleable as WidgetStyleable

class SubscriptionPaymentLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this view before init runs, so applyStyle can already colour the
     * indicator and the status text; it is public so callers can reach those children.
     */
    val binding: LoadingStatusBinding =
        LoadingStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds LIGHT until readAttributes replaces it with the XML value, which happens before the
     * first applyStyle.
     */
    private var style: Style = Companion.DefaultStyleHolder.defaultStyle

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
        // Runs even when attrs is null, so a view created in code still gets the LIGHT colours.
        applyStyle(style)
    }

    private fun applyStyle(style: Style) {
        when (style) {
            Style.DARK ->
                this.applyDarkStyle()
            Style.LIGHT ->
                this.applyLightStyle()
        }
    }

    private fun applyDarkStyle() {
        val backgroundColor =
            context.getColorOrZero(R.color.subscription_payment_loading_background_color_dark_style)
        val loadingIndicatorColor =
            context.getColorOrZero(R.color.subscription_payment_loading_indicator_color_dark_style)
        val statusTextColor =
            context.getColorOrZero(R.color.subscription_payment_loading_text_color_dark_style)

        setBackgroundColor(backgroundColor)
        binding.loadingIndicator.setIndicatorColor(loadingIndicatorColor)
        binding.statusText.setTextColor(statusTextColor)
    }

    private fun applyLightStyle() {
        val backgroundColor =
            context.getColorOrZero(R.color.subscription_payment_loading_background_color_light_style)
        val loadingIndicatorColor =
            context.getColorOrZero(R.color.subscription_payment_loading_indicator_color_light_style)
        val statusTextColor =
            context.getColorOrZero(R.color.subscription_payment_loading_text_color_light_style)

        setBackgroundColor(backgroundColor)
        binding.loadingIndicator.setIndicatorColor(loadingIndicatorColor)
        binding.statusText.setTextColor(statusTextColor)
    }

    /**
     * Takes the int at index 0 of the SubscriptionPaymentLoadingView styleable, or 1 when it is
     * absent, which fromId maps to LIGHT; use recycles the TypedArray afterwards.
     */
    private fun readAttributes(attrs: AttributeSet) {
        (context.obtainStyledAttributes(
            attrs,
            WidgetStyleable.SubscriptionPaymentLoadingView,
        )).use { styledArray ->
            // Style attribute at index 0, falls back to the LIGHT id
            style = styledArray.getInt(
                0,
                1,
            )
                .let { Style.fromId(it) }
        }
    }

    /**
     * Colours are applied right away, and the new style is then stored in the field.
     */
    fun setStyle(style: Style) {
        applyStyle(style)
        this.style = style
    }

    enum class Style(val id: Int) {
        DARK(0),
        LIGHT(1),
        ;

        companion object {
            /**
             * An id that matches no entry, for example 7, falls back to LIGHT, so a bad attribute
             * value never throws.
             */
            fun fromId(id: Int): Style =
                Style.values()
                    .firstOrNull { it.id == id }
                    ?: SubscriptionPaymentLoadingView.Companion.DefaultStyleHolder.defaultStyle
        }
    }

    companion object {
        object DefaultStyleHolder {
            val defaultStyle: Style = Style.LIGHT
        }
    }
}
