/*
 * Binds a list row to a TickerItemViewModel. bind only casts and stores the controller, which
 * presenter returns again. No view in the title binding is read or changed here, and a controller
 * of another type makes the cast throw.
 */
package app.solvolin.viewholder

import app.databinding.RecipeStepsTitleBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class TickerItemViewHolder(binding: RecipeStepsTitleBinding) :
/*
 * ++++++++++++++++++++++++++++++++++ ViewModel access ++++++++++++++++++++++++++++++++++
 */
    WidgetViewHolder(binding.root) {

    override lateinit var viewModel: TickerItemViewModel
        internal set

    /*
     * ++++++++++++++++++++++++++++++++++ Binding ++++++++++++++++++++++++++++++++++
     */

    val presenter: TickerItemViewModel
        get() = viewModel

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as TickerItemViewModel
    }
}
