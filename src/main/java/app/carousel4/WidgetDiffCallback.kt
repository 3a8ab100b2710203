package app.carousel4

import androidx.recyclerview.widget.DiffUtil
import app.widget4.WidgetController

internal class WidgetDiffCallback :
    DiffUtil.ItemCallback<WidgetController>() {

    override fun areItemsTheSame(oldItem: WidgetController, newItem: WidgetController): Boolean =
        oldItem.widgetId == newItem.widgetId

    /**
     * Always false, so an item with the same widgetId is rebound with its new content.
     */
    override fun areContentsTheSame(newItem: WidgetController, oldItem: WidgetController): Boolean =
        false
}
