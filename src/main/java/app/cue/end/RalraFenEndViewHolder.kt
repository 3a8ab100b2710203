package app.cue.end

import app.databinding.TextBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

/**
 * The row closing a cue live feed once its last posts are loaded: it replaces the load-more row
 * and shows the layout's closing text. The line above it is drawn by the cue foreground drawer
 * from the widget's end cue, so the holder binds nothing beyond its controller.
 */
class RalraFenEndViewHolder(
    private val binding: TextBinding
) : WidgetViewHolder(binding.root) {

    override lateinit var viewModel: WidgetController

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel
        binding.executePendingBindings()
    }
}
