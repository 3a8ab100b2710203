package consent6

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ConsentRequireBinding
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.fr.R

/**
 * Default style resource applies when the inflating layout gives no style of its own.
 */
class ConsentRequireView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.ConsentRequireContainerStyle
    ): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    private val binding = ConsentRequireBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // ORs in the underline flag so paint flags already set by the style or layout are kept.
        binding.consentRequireMoreInfoButton.paintFlags =
            binding.consentRequireMoreInfoButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun setOnAcceptCookiesClickListener(onSingleClickListener: (View)->Unit) {
        // Throttled listener, so rapid repeated taps on accept do not fire twice.
        binding.consentRequireAcceptCookiesButton.setThrottledFunctionClickListener(onSingleClickListener = onSingleClickListener)
    }

    fun setOnMoreInfoClickListener(onSingleClickListener: (View)->Unit) {
        binding.consentRequireMoreInfoButton.setThrottledFunctionClickListener(onSingleClickListener = onSingleClickListener)
    }

}
