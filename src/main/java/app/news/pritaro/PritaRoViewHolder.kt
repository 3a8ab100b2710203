/*
 * Renders a widget as a section header title followed by a flexbox of chip views, one for each
 * link item supplied by a PritaRoViewModel. bind must run before any click, because it casts and
 * stores the controller, sets the header and inflates every chip. Each chip's click is routed to
 * the view model's onLinkClicked. onRecycled clears the disposables and removes the chips, so the
 * next bind starts from an empty container.
 */
package app.news.pritaro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ElreVanBaseBinding
import app.databinding.ChipBaseBinding
import androidx.databinding.DataBindingUtil
import ch.blick.news.fr.R
import app.extensions.setThrottledFunctionClickListener
import app.net.target.Link
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class PritaRoViewHolder(
    private val binding: ElreVanBaseBinding
) : WidgetViewHolder(binding.root), Reloadable {
    private val disposables = CompositeDisposable()
    override lateinit var viewModel: PritaRoViewModel

    private val itemContext: Context get() = itemView.context

    private fun inflateItem(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        layoutItem: LayoutItem
    ): View {
        // attachToRoot is false, so the chip comes back detached, and bindItems attaches it with
        // addView only after setting its click listener.
        return DataBindingUtil.inflate<ChipBaseBinding>(layoutInflater, R.layout.top_themen_item, parentView, false)
            .also { binding -> binding.chip.text = layoutItem.title }
            .root
    }

    private fun bindItems(items: List<LayoutItem>) {
        val itemLayoutInflater = LayoutInflater.from(itemContext)
        val featuredArticleLayout = binding.flexboxLayout

        // Chips are added in list order, and an empty list leaves the flexbox with no children.
        items.forEach { layoutItem ->
            val layoutView = inflateItem(itemLayoutInflater, featuredArticleLayout, layoutItem)
            layoutView.setThrottledFunctionClickListener {
                // The lambda reads the viewModel field when the click happens, so it reports to
                // whichever view model was bound last.
                viewModel.onLinkClicked(layoutItem.link)
            }
            featuredArticleLayout.addView(layoutView)
        }
    }

    private fun bindSectionHeader(sectionHeaderLayout: SectionHeaderLayout) = with(binding.sectionHeader) {
        setTitle(sectionHeaderLayout.title)
    }

    private fun bindLayout(layout: Layout) {
        bindItems(layout.items)
    }

    override fun onRecycled() {
        disposables.clear()
        // bindItems only appends, so without this step a rebound holder would show the previous
        // chips followed by the new ones.
        binding.flexboxLayout.removeAllViews()
    }

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException if any other WidgetController type is passed in.
        this.viewModel = viewModel as PritaRoViewModel
        bindSectionHeader(this.viewModel.sectionHeader)
        bindLayout(this.viewModel.layout)
    }

    override fun reload() {
        disposables.dispose()
    }

    data class Layout(
        val items: List<LayoutItem>
    )

    data class LayoutItem(
        val link: Link,
        val title: String,
    )

    data class SectionHeaderLayout(
        val title: String
    )
}
