/*
 * Inflates the fastlane end layout into this ConstraintLayout, pads its top by the status-bar
 * inset, and forwards back and close clicks to a FastlaneViewModel. Insets flow through a listener
 * registered in init. Clicks are wired only when setViewModel runs, so until then both controls do
 * nothing.
 */
package app.fastlane

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.extensions.requestInsetsWhenAttached
import app.extensions.setThrottledFunctionClickListener
import androidx.databinding.DataBindingUtil
import ch.blick.news.fr.R
import databinding.BitesFastlaneButtonBindingImpl as BitesFastlaneButtonBinding

class FastlaneEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view at
     * construction.
     */
    private val binding: BitesFastlaneButtonBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bites_fastlane_end_view,
            this,
            true,
        )

    private var viewModel: FastlaneViewModel? = null

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            applyStatusBarPadding(view, windowInsets)
        }

        requestInsetsWhenAttached()
    }

    /**
     * Calling this again replaces both click listeners with ones bound to the new model.
     */
    fun setViewModel(viewModel: FastlaneViewModel) {
        this.viewModel = viewModel

        with(binding) {
            cydeVoEndBackButton.setThrottledFunctionClickListener { viewModel.emitBackClick() }
            cydeVoEndCloseImage.setThrottledFunctionClickListener { viewModel.emitCloseClick() }
        }
    }

    private companion object {
        private fun applyStatusBarPadding(
            view: View,
            windowInsets: WindowInsetsCompat,
        ): WindowInsetsCompat = windowInsets.apply {
            val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

            // Left, right and bottom padding are reset to zero, and only the top follows the
            // status bar.
            view.setPadding(0, statusBars.top, 0, 0)
        }
    }
}
