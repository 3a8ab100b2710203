/*
 * Matches widget controllers by widgetId only, and contents always count as equal, so no change is
 * dispatched for matched items.
 */
package app.widget.list

import androidx.recyclerview.widget.DiffUtil
import app.widget4.WidgetController

class WidgetDiffCallback : DiffUtil.ItemCallback<WidgetController>() {
    override fun areContentsTheSame(newItem: WidgetController, oldItem: WidgetController): Boolean = true

    override fun areItemsTheSame(oldItem: WidgetController, newItem: WidgetController): Boolean = oldItem.widgetId == newItem.widgetId
}
