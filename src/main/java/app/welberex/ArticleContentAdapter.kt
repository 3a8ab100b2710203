/*
 * Shows a fixed list of widget view models in a RecyclerView, building each row's view through the
 * article view factory. getItemViewType turns each item into the ordinal of its ViewModelKind, and
 * onCreateViewHolder turns that ordinal back into a kind and asks the factory for a matching view.
 * onBindViewHolder then binds the item at that position into the holder's view. Both directions
 * depend on the same ViewModelKind order.
 */
package app.welberex

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.article3.ArticleViewFactory
import app.ui.nav.BaseWidgetView
import app.ui.nav.WidgetView
import app.viewmodel.ViewModelKind

class ArticleContentAdapter(
        private val articleContentViewFactory: ArticleViewFactory,
        private val items: List<WidgetView>
) :
        RecyclerView.Adapter<ArticleContentAdapter.ArticleContentViewHolder>() {

    class ArticleContentViewHolder(val articleContentView: BaseWidgetView) :
            RecyclerView.ViewHolder(articleContentView.view)

    /**
     * Ordinals come from getItemViewType; a value outside the enum's range gives null from
     * getOrNull, and the adapter then throws instead of building a view.
     */
    private fun widgetTypeAt(viewType: Int) =
            ViewModelKind.values().getOrNull(viewType)
                    ?: throw RuntimeException("Unable to get the widget type")

    override fun onBindViewHolder(holder: ArticleContentViewHolder, position: Int) {
        /**
         * A holder of one kind is reused only for items of that same kind, so bind receives a
         * matching view model.
         */
        holder.articleContentView.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleContentViewHolder {
        val contentView = articleContentViewFactory.createForType(
                widgetTypeAt(viewType),
                parent.context,
                parent
        )

        return ArticleContentViewHolder(contentView)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal, not the enum, is returned because RecyclerView keys view types by Int;
        // widgetTypeAt decodes it.
        return ViewModelKind.fromViewModel(items[position]).ordinal
    }
}
