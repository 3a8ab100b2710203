/*
 * Error view that inflates the button-image-text layout into itself on a fixed error background
 * colour and exposes only its button's action, for reloading.
 */
package ch.blick.news.news.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.ButtonImageTextBaseBinding
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.fr.R

class ErrorScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): ConstraintLayout(context, attrs) {

    private val binding  = ButtonImageTextBaseBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundResource(R.color.error_screen_background_color)
    }

    fun setOnReloadClickListener(onSingleClickListener: (View) -> Unit){
        // The caller's callback is wrapped in the throttled click extension and receives the
        // clicked view.
        binding.buttonImageTextAction.setThrottledFunctionClickListener{ view -> onSingleClickListener(view) }
    }

}
