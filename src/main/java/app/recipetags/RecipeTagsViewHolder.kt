/*
 * Renders a list of recipe tags as chips in a flexbox. bind casts the controller, reads its cached
 * Layout and inflates one chip view per tag into the flexbox. onRecycled clears the flexbox, so a
 * reused holder does not add new chips after the old ones.
 */
package app.recipetags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FlexboxBinding
import app.databinding.RecipeTagsItemBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class RecipeTagsViewHolder(
    private val binding: FlexboxBinding
) : WidgetViewHolder(binding.root) {

    override lateinit var viewModel: RecipeTagsViewModel

    private val context get() = binding.root.context

    private fun bindLayout(layout: Layout) {
        addTags(layout.tags)
    }

    private fun addTags(tags: List<String>) {
        val layoutInflater = LayoutInflater.from(context)
        val flexboxLayout = binding.flexboxLayout

        // An empty tag list adds nothing and leaves the flexbox empty. Duplicate tags each get
        // their own chip.
        tags.forEach { tag ->
            val tagView = createTagView(
                layoutInflater,
                flexboxLayout,
                tag
            )
            flexboxLayout.addView(tagView)
        }
    }

    private fun createTagView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        tag: String
    ): View {
        // The parent is passed only for layout params; the view is not attached here because
        // addTags adds it.
        val itemBinding = RecipeTagsItemBinding.inflate(
            layoutInflater, parent, false
        )

        itemBinding.chip.text = tag
        return itemBinding.root
    }

    override fun onRecycled() {
        super.onRecycled()
        binding.flexboxLayout.removeAllViews()
    }

    data class Layout(val tags: List<String>)

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as RecipeTagsViewModel

        bindLayout(this.viewModel.layout)
    }
}
