/*
 * Binds a title widget row by casting the generic controller to TitleViewModel and showing the
 * string resource from its lazily built layout as the section header.
 */
package app.title2

import androidx.annotation.StringRes
import app.databinding.TitleBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class TitleViewHolder(private val binding: TitleBinding) : WidgetViewHolder(binding.root) {

    /**
     * Set only in bind, so calling getPresenter before bind throws.
     */
    override lateinit var viewModel: TitleViewModel

    override fun bind(viewModel: WidgetController) {
        // Any controller other than TitleViewModel fails here with ClassCastException.
        this.viewModel = viewModel as TitleViewModel
        binding.sectionHeader.setTitleResId(this.viewModel.layout.titleResId)
    }

    fun getPresenter(): TitleViewModel {
        return viewModel
    }

    data class Layout(@StringRes val titleResId: Int)
}
