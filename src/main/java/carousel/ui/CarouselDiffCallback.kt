package carousel.ui

import androidx.recyclerview.widget.DiffUtil
import app.widget4.WidgetController

class CarouselDiffCallback : DiffUtil.ItemCallback<WidgetController>() {
    /**
     * Every pair counts as the same item, so any change shows as a content change.
     */
    override fun areItemsTheSame(newItem: WidgetController, oldItem: WidgetController): Boolean {
        return true
    }

    /**
     * Content is equal only when both controllers share a widgetId.
     */
    override fun areContentsTheSame(oldItem: WidgetController, newItem: WidgetController): Boolean {
        return oldItem.widgetId == newItem.widgetId
    }
}
