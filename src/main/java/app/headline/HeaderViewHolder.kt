package app.headline

import android.widget.TextView
import androidx.core.view.isVisible
import app.databinding.MelriVoBaseBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

/**
 * The lead headline of an article without a hero image: catchword, title, lead, and the
 * published and updated lines under them.
 */
class HeaderViewHolder(
    private val binding: MelriVoBaseBinding
) : WidgetViewHolder(binding.root) {

    data class Layout(
        val catchword: Text,
        val title: Text,
        val lead: Text,
        val publishedAt: Text,
        val updatedAt: Text,
    ) {
        data class Text(val isVisible: Boolean, val text: String?)
    }

    override lateinit var viewModel: HeaderViewModel

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as HeaderViewModel
        with(viewModel.layout) {
            binding.catchwordText.bindText(catchword)
            binding.titleText.bindText(title)
            binding.leadText.bindText(lead)
            binding.publishedText.bindText(publishedAt)
            binding.updatedText.bindText(updatedAt)
        }
    }

    /**
     * The text is set even when hidden, so a recycled view never shows the previous headline.
     */
    private fun TextView.bindText(layout: Layout.Text) {
        text = layout.text
        isVisible = layout.isVisible
    }
}
