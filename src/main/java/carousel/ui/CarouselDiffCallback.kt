/*
 * Diffs carousel controllers: two rows are the same item when their widgetId values match, and
 * unchanged when their models are equal.
 */
package carousel.ui

import androidx.recyclerview.widget.DiffUtil
import app.widget4.WidgetController

class CarouselDiffCallback : DiffUtil.ItemCallback<WidgetController>() {
    override fun areItemsTheSame(newItem: WidgetController, oldItem: WidgetController): Boolean {
        return oldItem.widgetId == newItem.widgetId
    }

    /**
     * Content is equal only when both controllers' models are equal.
     */
    override fun areContentsTheSame(oldItem: WidgetController, newItem: WidgetController): Boolean {
        return oldItem.model == newItem.model
    }
}
