/*
 * Binds a headline controller to a text view by setting its text color.
 */
package author.view2

import app.databinding.TextViewBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class AuthorHeadLineViewHolder(
    private val binding: TextViewBinding
) : WidgetViewHolder(
    binding.root
) {
    override lateinit var viewModel: AuthorHeadLineItem

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException for any other controller type.
        this.viewModel = viewModel as AuthorHeadLineItem
        binding.textView.setTextColor(this.viewModel.textColor)
    }
}
