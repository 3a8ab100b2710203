/*
 * Shows a top-list widget. bind casts the controller to RecommendationsWidgetPresenter and applies
 * the header state once. It then subscribes to the presenter's item-layout and loading streams,
 * and each emitted item list rebuilds every row view from scratch. All subscriptions go into one
 * CompositeDisposable, which onRecycled and reload clear; onRecycled also removes the rows. Row
 * clicks and logo clicks are sent back to the presenter through viewModel, which bind sets before
 * it subscribes.
 */
package app.toplist2

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.databinding.TopListItemBaseBinding
import app.databinding.TopListBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setTextWithIcon
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class TopListViewHolder(
    private val binding: TopListBinding
) : WidgetViewHolder(
    binding.root
), Reloadable {

    /**
     * Set only in bind, so reading it earlier throws.
     */
    override lateinit var viewModel: RecommendationsWidgetPresenter
    private val disposables by lazy {
        CompositeDisposable()
    }
    private val context
        get() = itemView.context
    private var inflater = LayoutInflater.from(context)

    override fun onRecycled() {
        clearItems()
        // Clearing the subscriptions keeps later emissions from filling the container again after
        // recycling.
        disposables.clear()
    }

    override fun bind(viewModel: WidgetController) {
        // Any other controller type fails here with a ClassCastException.
        viewModel as RecommendationsWidgetPresenter

        this.viewModel = viewModel
        // The header is read once from uiState, not observed, so later changes show only on the
        // next bind.
        setSectionHeaderLayout(viewModel.uiState)
        subscribeToItems(viewModel.itemLayouts)
        subscribeToIsLoading(viewModel.loadingVisible)
        binding.sectionHeaderView.setOnLogoClickListenerWithThrottling { viewModel.emitMoreClick() }
    }

    /**
     * clear() rather than dispose(): the composite stays usable, so the next bind can subscribe
     * again.
     */
    override fun reload() {
        disposables.clear()
    }

    private fun createItemView(item: LayoutItem): View {
        // The container is passed only so the row gets matching layout params; setItems attaches
        // it.
        return TopListItemBaseBinding.inflate(inflater, binding.itemsContainer, false).apply {
            numberText.text = item.number.text
            numberText.setTextColor(item.number.textColor)

            catchwordText.isVisible = item.catchword.isVisible
            if (item.catchword.isVisible) {
                // A null logo passes null for both the drawable and its height.
                catchwordText.setTextWithIcon(
                    text = item.catchword.text,
                    drawableResId = item.catchword.logo?.drawableResId,
                    drawableHeightResId = item.catchword.logo?.heightResId
                )
            }

            titleText.text = item.title
            titleText.isVisible = item.isTitleVisible

            commentsText.text = item.comments.text
            commentsText.isVisible = item.comments.isVisible

            // Each listener captures its own item, so the presenter receives the LayoutItem of the
            // tapped row.
            root.setThrottledFunctionClickListener {
                viewModel.emitItemClick(item)
            }
        }.root
    }

    private fun clearItems() {
        binding.itemsContainer.removeAllViews()
    }

    private fun setItems(items: List<LayoutItem>) {
        // Every emission replaces all rows, so an empty list leaves the container empty.
        clearItems()
        items.map { item -> createItemView(item) }.forEach(binding.itemsContainer::addView)
    }

    private fun setSectionHeaderLayout(layout: Header) {
        binding.sectionHeaderView.isVisible = layout.isVisible
        // A hidden header keeps its previous border, logo and title.
        if (layout.isVisible) {
            binding.sectionHeaderView.setBorderColor(layout.borderColor)
            binding.sectionHeaderView.setLogo(layout.logoUrl)
            binding.sectionHeaderView.setTitle(layout.title)
        }
    }

    private fun subscribeToIsLoading(isLoadingVisibleObservable: Observable<Boolean>) {
        isLoadingVisibleObservable.subscribe({ isLoadingVisible ->
            binding.loadingIndicator.isVisible = isLoadingVisible
        }, {
            // An error ends the stream, so the indicator keeps its last visibility until the next
            // bind.
            Timber.e(it)
        }).addTo(disposables)
    }

    private fun subscribeToItems(itemsObservable: Observable<List<LayoutItem>>) {
        itemsObservable.subscribe({ items ->
            setItems(items)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    /**
     * createItemView reads only number, catchword, title, isTitleVisible and comments. The other
     * fields travel with the item to emitItemClick.
     */
    data class LayoutItem(
        val aureusOfferId: String?,
        val catchword: Catchword,
        val comments: Comments,
        val href: String,
        val isTitleVisible: Boolean,
        val number: Number,
        val title: String
    ) {

        data class Number(
            val text: String,
            @ColorInt val textColor: Int
        )

        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?
        ) {

            data class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int
            )
        }

        data class Comments(
            val isVisible: Boolean,
            val text: String?
        )
    }
}
