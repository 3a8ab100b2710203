/*
 * Binds widget controllers to view holders built by a factory, using the layout id as the view
 * type. getItemViewType maps each controller to its widget type's layout id, and
 * onCreateViewHolder maps that id back to build the holder. Attach, detach and recycle events are
 * forwarded to the holder.
 */
package app.widget.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.modules.WidgetType
import app.onboarding.ui.ScreenViewHolder
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widgets.WidgetViewFactory

class WidgetAdapter(
    private val widgetViewFactory: WidgetViewFactory,
) : ListAdapter<WidgetController, ScreenViewHolder>(WidgetDiffCallback()) {
    /**
     * Every created holder that implements Reloadable is kept here until releaseHolders runs.
     */
    private val holders = mutableListOf<Reloadable>()

    override fun onBindViewHolder(holder: ScreenViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScreenViewHolder {
        return widgetViewFactory.create(
            context = parent.context,
            parent = parent,
            widgetType = WidgetType.findByLayoutId(viewType),
        ).also {
            if (it is Reloadable) {
                holders.add(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return WidgetType.findByViewModel(currentList[position]).layoutId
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
     * Calls reload on each tracked holder, then empties the list so later calls skip those
     * holders.
     */
    fun releaseHolders() {
        holders.forEach {
            it.reload()
        }
        holders.clear()
    }
}
