/*
 * Feeds a list of WidgetController items to RecyclerView and uses the WidgetType layout id as the
 * view type. Types in BlockTypeRegistry.supportedTypes get an empty frame holder. Their widget
 * view is built once per widgetId, cached in widgetViews and moved into whichever frame binds that
 * id, so the same view object is reused. Other types get ordinary holders that are bound directly.
 * Attach, detach and recycle events forward to onStart, onStop and onRecycled. clearAll and
 * removeWidgets reload and forget cached views, so the next bind builds fresh ones.
 */
package app.ui.binding

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.modules.WidgetType
import app.onboarding.ui.ScreenViewHolder
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widgets.WidgetViewFactory
import article.meta.BlockTypeRegistry

internal class WidgetAdapter(
    private val nonRecyclableWidgetViewHolderFactory: NonRecyclableWidgetViewHolderFactory,
    private val widgetViewFactory: WidgetViewFactory,
) : ListAdapter<WidgetController, ScreenViewHolder>(WidgetDiffCallback()) {

    /**
     * Keyed by widgetId. Entries outlive holder recycling and are removed only by clearAll or
     * removeWidgets.
     */
    private val widgetViews: MutableMap<String, app.widget4.WidgetViewHolder> = mutableMapOf()

    /**
     * Every Reloadable holder created in onCreateViewHolder is kept here so clearAll can reload
     * it; only clearAll empties the list.
     */
    private val widgetLifecycles: MutableList<Reloadable> = mutableListOf()

    override fun onBindViewHolder(holder: ScreenViewHolder, position: Int) {
        val viewModel = currentList[position]

        when (holder) {
            is NonRecyclableWidgetViewHolder -> {
                // bind runs only when a view is first created for this widgetId; a view taken from
                // the cache is attached as it is.
                val widgetViewHolder = widgetViews[viewModel.widgetId]
                    ?: widgetViewFactory
                        .create(
                            context = holder.container.context,
                            parent = holder.container,
                            widgetType = WidgetType.findByViewModel(viewModel)
                        )
                        .apply {
                            widgetViews[viewModel.widgetId] = this
                            bind(viewModel)
                        }


                // Detach the cached widget view from the container it was last shown in
                (widgetViewHolder.itemView.parent as? ViewGroup)?.removeAllViews()

                holder.attachWidgetView(widgetViewHolder)
            }
            else -> holder.bind(viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenViewHolder {
        val widgetType = WidgetType.findByLayoutId(viewType)

        return when {
            // findByLayoutId reverses getItemViewType, so the layout id chosen there decides which
            // factory builds the holder.
            BlockTypeRegistry.supportedTypes.contains(widgetType) -> nonRecyclableWidgetViewHolderFactory.createViewHolder(
                parent = parent,
                widgetType = widgetType
            )
            else -> widgetViewFactory.create(parent.context, parent, widgetType)
        }.apply {
            if (this is Reloadable) {
                widgetLifecycles.add(this)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return WidgetType
            .findByViewModel(currentList[position])
            .layoutId
    }

    override fun onViewAttachedToWindow(holder: ScreenViewHolder) {
        holder.onStart()
    }

    override fun onViewDetachedFromWindow(holder: ScreenViewHolder) {
        holder.onStop()
    }

    override fun onViewRecycled(holder: ScreenViewHolder) {
        holder.onRecycled()
    }

    fun clearAll() {
        widgetViews.values.filterIsInstance<Reloadable>().forEach { it.reload() }
        widgetViews.clear()

        widgetLifecycles.forEach { it.reload() }
        widgetLifecycles.clear()
    }

    /**
     * Reload runs before removal while the entries can still be looked up. Ids with no cached view
     * map to null, and filterIsInstance drops them.
     */
    fun removeWidgets(widgetIds: List<String>) {
        widgetIds
            .map { widgetViews[it] }
            .filterIsInstance<Reloadable>()
            .forEach { it.reload() }

        widgetIds.forEach(widgetViews::remove)
    }
}
