package widgetlist

import androidx.recyclerview.widget.DiffUtil
import app.widget4.WidgetController

internal class WidgetDiffCallback : DiffUtil.ItemCallback<WidgetController>() {

    /**
     * Always true, so DiffUtil treats every matched pair as needing a rebind.
     */
    override fun areContentsTheSame(newItem: WidgetController, oldItem: WidgetController) = true

    /**
     * Items match by widgetId alone.
     */
    override fun areItemsTheSame(oldItem: WidgetController, newItem: WidgetController) =
        oldItem.widgetId == newItem.widgetId
}
