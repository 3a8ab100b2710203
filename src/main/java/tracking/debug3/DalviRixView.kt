/*
 * Shows one tracking entry as a row whose name, number and report time are bound into an inflated
 * row layout, with a throttled click that reports back to the view model. Callers must call
 * setViewModel after construction to fill the texts and attach the click listener. Until then the
 * row stays empty.
 */
package tracking.debug3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.fr.R
import app.databinding2.DalviRixRowBindingBase
import app.extensions.setThrottledFunctionClickListener

class DalviRixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.DalviRixViewEventStyle
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // ConstraintLayout 1.1.3, the one served, takes no style resource, so the container style's
        // background and padding are applied here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background, android.R.attr.padding), defStyleAttr, defStyleRes).apply {
            background = getDrawable(0)
            // The single padding value is applied to all four sides, and a missing value gives 0.
            getDimensionPixelSize(1, 0).let { setPadding(it, it, it, it) }
            recycle()
        }
    }

    private val binding = DalviRixRowBindingBase.inflate(LayoutInflater.from(context), this, true)

    private var viewModel: DalviRixViewModel? = null

    private fun setLayout(layout: Layout) {
        binding.secondText.text = layout.number
        binding.firstText.text = layout.name
        binding.thirdText.text = layout.reportTime
    }

    data class Layout(val name: String, val number: String, val reportTime: String)

    fun setViewModel(viewModel: DalviRixViewModel) {
        this.viewModel = viewModel
        setLayout(viewModel.layout)
        setThrottledFunctionClickListener {
            viewModel.emitClick()
        }
    }
}
