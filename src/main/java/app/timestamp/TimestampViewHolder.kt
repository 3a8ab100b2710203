/*
 * Binds a timestamp widget's published and updated lines. bind expects a TimestampViewModel and
 * stores it. It then copies the text and visibility of each line from the view model's precomputed
 * Layout.
 */
package app.timestamp

import androidx.core.view.isVisible
import app.databinding.TimestampsBaseBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class TimestampViewHolder(
    private val binding: TimestampsBaseBinding
) : WidgetViewHolder(binding.root) {

    /**
     * Set only through bind or setViewModel; reading it before either call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TimestampViewModel
        private set

    override fun bind(viewModel: WidgetController) {
        // Any other WidgetController passed here fails the cast with a ClassCastException.
        val timestampsPresenter = (viewModel as TimestampViewModel)
            .also { setViewModel(it) }

        val layout = timestampsPresenter.layout

        binding.publishedText.apply {
            text = layout.publishedAtText
            isVisible = layout.isPublishedAtVisible
        }
        binding.updatedText.apply {
            text = layout.updatedAtText
            isVisible = layout.isUpdatedAtVisible
        }
    }

    fun getPresenter(): TimestampViewModel = viewModel

    fun setViewModel(viewModel: TimestampViewModel) {
        this.viewModel = viewModel
    }

    data class Layout(
        val isPublishedAtVisible: Boolean,
        val isUpdatedAtVisible: Boolean,
        val publishedAtText: String?,
        val updatedAtText: String?
    )
}
