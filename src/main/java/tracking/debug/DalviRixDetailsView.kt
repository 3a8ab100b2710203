/*
 * Renders one tracking event report: a toolbar with a back button and the event name, a
 * report-time line, and one key/value row per parameter. The toolbar layout is inflated into this
 * view when it is constructed. setViewModel must then be called before the view is useful. It
 * wires the back button to the view model and fills the content from the view model's layout.
 */
package tracking.debug

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.CommentReplyBindingBase
import app.databinding2.ToolbarTitleBinding
import ch.blick.news.fr.R

class DalviRixDetailsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        defStyleRes: Int = R.style.DalviRixViewDetailsStyle,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Attached to this view at construction, so the toolbar and content layout exist before
     * setViewModel runs.
     */
    private val binding =
            ToolbarTitleBinding.inflate(
                    LayoutInflater.from(context), this, true
            )

    private lateinit var viewModel: DalviRixViewModel

    fun setViewModel(viewModel: DalviRixViewModel) {
        this.viewModel = viewModel
        // The navigation listener reads the lateinit viewModel field, so that field must be
        // assigned before the toolbar is set up.
        setupToolbar()
        setLayout(viewModel.layout)
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { viewModel.onCloseRequested() }
        }
    }

    private fun setLayout(layout: Layout) {
        binding.toolbar.title = layout.name
        binding.titleText.text = layout.reportTime
        addParameterViews(layout.parameters)
    }

    private fun addParameterViews(parameters: List<Layout.Parameter>) {
        // Rows are added in list order, so the sorting done by the view model becomes the display
        // order.
        parameters.map { createParameterView(it) }
                .forEach { binding.contentLayout.addView(it) }
    }

    private fun createParameterView(layout: Layout.Parameter): View {
        // Each row gets its own ConstraintLayout as parent, and the inflated row binding is
        // attached to that container.
        val container = ConstraintLayout(context)
        val binding =
                CommentReplyBindingBase.inflate(
                        LayoutInflater.from(container.context),
                        container, true
                )
        binding.bind(layout)
        return container
    }

    companion object {
        // Fills one parameter row with the key and its value.
        private fun CommentReplyBindingBase.bind(layout: Layout.Parameter) {
            firstText.text = layout.key
            secondText.text = layout.value
        }
    }

    /**
     * Holds text that is ready to display; reportTime is shown as given and parameter values are
     * already strings.
     */
    data class Layout(
            val name: String, val parameters: List<Parameter>,
            val reportTime: String,
    ) {
        data class Parameter(
                val key: String,
                val value: String,
        )
    }
}
