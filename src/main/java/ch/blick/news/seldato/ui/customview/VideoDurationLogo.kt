/*
 * Compound view that inflates a duration label and sizes itself from dp values converted to
 * pixels. The converter is injected lazily through Koin and is first resolved inside init.
 */
package ch.blick.news.seldato.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.databinding3.VideoDurationLogoBinding

import display.DensityConverter as DpPxConverter

internal class VideoDurationLogo(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = VideoDurationLogoBinding.inflate(LayoutInflater.from(context), this, true)
    private val dpPxConverterLazy = org.koin.java.KoinJavaComponent.inject<DpPxConverter>(DpPxConverter::class.java)
    private val dpPxConverter get() = dpPxConverterLazy.value

    init {
        // Sets the width to 32 dp in pixels with wrap-content height, and the label size to 12 dp
        // in pixels. setDurationTextSizePx can override that size later.
        setLayoutParams(ConstraintLayout.LayoutParams(dpPxConverter.dpToPx(32f).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT))
        setDurationTextSizePx(dpPxConverter.dpToPx(12f))
    }

    fun setDurationText(it: String?) {
        binding.durationText.text = it
    }

    fun setDurationTextSizePx(value: Float) {
        binding.durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
    }

}
