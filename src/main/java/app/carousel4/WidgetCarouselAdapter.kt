/*
 * Builds carousel item views from a list of widget controllers. Each controller's widget type
 * supplies a layout id that serves as the view type, and onCreateViewHolder maps that id back to a
 * type for the view factory. Every created view gets the same fixed width and height. Window
 * attach, detach and recycle events reach the holder as start, stop and recycle calls, and
 * Reloadable views are kept until releaseAll.
 */
package app.carousel4

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import app.extensions.orZero
import app.modules.WidgetType
import app.onboarding.ui.ScreenViewHolder
import app.resources.ResourceProvider
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widgets.WidgetViewFactory
import ch.blick.news.fr.R

internal class WidgetCarouselAdapter(
    private val resourcesProvider: ResourceProvider,
    private val widgetViewFactory: WidgetViewFactory
) : ListAdapter<
    WidgetController,
    ScreenViewHolder>(WidgetDiffCallback()) {

    private val itemHeight by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.video_carousel_recycler_view_item_height).orZero()
    }
    private val itemWidth by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.video_carousel_recycler_view_item_width).orZero()
    }

    /**
     * Filled only in onCreateViewHolder, so it tracks created views rather than bound positions.
     * releaseAll reloads these views and then forgets them.
     */
    private val items = mutableListOf<Reloadable>()

    override fun getItemViewType(position: Int): Int {
        val viewModel = currentList[position]
        val widget = WidgetType.findByViewModel(viewModel)
        return widget.layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenViewHolder {
        val context = parent.context
        // Works because getItemViewType returns the layout id, so the id round-trips back to the
        // widget type.
        val type = WidgetType.findByLayoutId(viewType)
        val widget = widgetViewFactory.create(context, parent, type)
        widget.itemView.layoutParams = FrameLayout.LayoutParams(
            itemWidth,
            itemHeight
        )
        if (widget is Reloadable) {
            items += widget
        }
        return widget
    }

    override fun onBindViewHolder(holder: ScreenViewHolder, position: Int) {
        val widgetViewModel = getItem(position)
        holder.bind(widgetViewModel)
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

    internal fun releaseAll() {
        items.forEach {
            it.reload()
        }
        // Clearing after the reload means views created later start a new list, and views still on
        // screen are no longer tracked.
        items.clear()
    }
}
