/*
 * Holds a body widget's view model; bind only stores it and throws ClassCastException for any
 * other controller type.
 */
package daldario

import app.databinding.PianoContainerBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

internal class BodyViewHolder(binding: PianoContainerBinding) : WidgetViewHolder(binding.root) {

    override lateinit var viewModel: BodyViewModel

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as BodyViewModel
    }
}
