/*
 * Turns a ready-made catchword-and-title layout into text and visibility on two text views of a
 * widget row. bind casts the incoming controller to CatchwordTitleViewModel, stores it, and then
 * applies the view model's layout, so all show-or-hide decisions come from the view model.
 */
package app.calravo

import androidx.core.view.isVisible
import app.databinding.HeadLineBaseBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class CatchwordTitleViewHolder(private val binding: HeadLineBaseBinding) : WidgetViewHolder(binding.root)
{
    override lateinit var viewModel: CatchwordTitleViewModel

    data class Layout(val catchword: Catchword, val title: Title)
    {
        data class Catchword(val isVisible: Boolean, val text: String?)

        data class Title(val isVisible: Boolean, val text: String?)
    }

    private fun bindLayout(layout: Layout)
    {
        bindCatchwordLayout(layout.catchword)
        bindTitleLayout(layout.title)
    }

    private fun bindCatchwordLayout(layout: Layout.Catchword)
    {
        with(binding.catchwordText) {
            text = layout.text
            isVisible = layout.isVisible
        }
    }

    private fun bindTitleLayout(layout: Layout.Title)
    {
        with(binding.titleText) {
            text = layout.text
            isVisible = layout.isVisible
        }
    }

    override fun bind(viewModel: WidgetController) {
        // The cast throws if a controller of another type is passed. The assignment must come
        // first because getPresenter reads the lateinit field, which throws while it is still
        // unset.
        this.viewModel = viewModel as CatchwordTitleViewModel
        bindLayout(getPresenter().layout)
    }

    fun getPresenter(): CatchwordTitleViewModel = viewModel
}
