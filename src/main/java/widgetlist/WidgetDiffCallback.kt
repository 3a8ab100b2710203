package widgetlist

import androidx.recyclerview.widget.DiffUtil
import app.widget4.WidgetController

internal class WidgetDiffCallback : DiffUtil.ItemCallback<WidgetController>() {

    /**
     * Always false, so DiffUtil treats every matched pair as needing a rebind.
     */
    override fun areContentsTheSame(newItem: WidgetController, oldItem: WidgetController) = false

    /**
     * Items match by widgetId alone.
     */
    override fun areItemsTheSame(oldItem: WidgetController, newItem: WidgetController) =
        oldItem.widgetId == newItem.widgetId
}
