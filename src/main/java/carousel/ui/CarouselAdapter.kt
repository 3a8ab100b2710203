/*
 * Adapter that shows a list of WidgetController items, creating each row's holder through the
 * widget factory and passing attach, detach and recycle events on to the holder's lifecycle
 * methods. The view type is a layout id: getItemViewType derives it from the controller, and
 * onCreateViewHolder maps it back to a WidgetType. Holders that are Reloadable are remembered so
 * releaseAll can reload them all at once.
 */
package carousel.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.modules.WidgetType
import app.onboarding.ui.ScreenViewHolder
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widgets.WidgetViewFactory

class CarouselAdapter(
    private val widgetViewFactory: WidgetViewFactory
) : ListAdapter<WidgetController, ScreenViewHolder>(CarouselDiffCallback()) {

    /**
     * Grows by one for each Reloadable holder created, until releaseAll empties it.
     */
    private val releasables = mutableListOf<Reloadable>()

    override fun onBindViewHolder(holder: ScreenViewHolder, position: Int) {
        val widgetViewModel = currentList[position]
        holder.bind(widgetViewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenViewHolder {
        val context = parent.context
        val viewHolder = widgetViewFactory.create(context, parent, WidgetType.findByLayoutId(viewType))

        if (viewHolder is Reloadable) {
            releasables.add(viewHolder)
        }

        return viewHolder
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

    /**
     * Calls reload on each tracked holder, then forgets them; holders created later are tracked
     * again.
     */
    fun releaseAll() {
        releasables.forEach { r -> r.reload() }
        releasables.clear()
    }

    /**
     * The layout id returned here is turned back into a WidgetType by findByLayoutId, so both
     * lookups must agree.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return WidgetType.findByViewModel(item).layoutId
    }
}
