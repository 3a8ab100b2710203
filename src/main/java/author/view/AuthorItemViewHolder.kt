package author.view

import app.databinding.TextLabelBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

/**
 * The head row of a cue live feed (its empty cue): the layout's label framed by the post border
 * that the cue foreground drawer paints from the widget's module. The holder binds nothing beyond
 * its controller.
 */
class AuthorItemViewHolder(
    private val binding: TextLabelBinding
) : WidgetViewHolder(binding.root) {

    override lateinit var viewModel: WidgetController

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel
        binding.executePendingBindings()
    }
}
