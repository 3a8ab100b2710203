package widgetlist

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import extensions.orZero
import app.modules.WidgetType
import app.onboarding.ui.ScreenViewHolder
import app.resources.ResourceProvider
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widgets.WidgetViewFactory
import ch.blick.news.fr.R

internal class WidgetListAdapter(
    private val resourcesProvider: ResourceProvider,
    private val widgetViewFactory: WidgetViewFactory
) : ListAdapter<WidgetController, ScreenViewHolder>(WidgetDiffCallback()) {

    /**
     * Read lazily once; a missing dimension falls back to 0, giving zero-width items.
     */
    private val itemWidth by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.carousel_recycler_view_item_width).orZero()
    }

    /**
     * Only Reloadable holders are tracked, and they stay tracked until releaseViews, even after
     * recycling.
     */
    private val liveWidgetViews: MutableList<Reloadable> = ArrayList()

    override fun onBindViewHolder(holder: ScreenViewHolder, position: Int) = holder.bind(currentList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenViewHolder =
        widgetViewFactory.create(parent.context, parent, WidgetType.findByLayoutId(viewType))
            .apply {
                // Every item gets the fixed carousel width; height follows its content.
                itemView.layoutParams = FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (this is Reloadable) {
                    liveWidgetViews.add(this)
                }
            }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can map it back to a
     * WidgetType.
     */
    override fun getItemViewType(position: Int) =
        WidgetType.findByViewModel(currentList[position]).layoutId

    override fun onViewAttachedToWindow(holder: ScreenViewHolder) = holder.onStart()

    override fun onViewDetachedFromWindow(holder: ScreenViewHolder) = holder.onStop()

    override fun onViewRecycled(holder: ScreenViewHolder) = holder.onRecycled()

    // Reloads every tracked reloadable widget, then stops tracking them.
    fun releaseViews() {
        // Reload runs before clearing so each tracked widget is reached exactly once.
        liveWidgetViews.forEach { it.reload() }
        liveWidgetViews.clear()
    }
}
