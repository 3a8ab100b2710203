/*
 * Lets ListAdapter diff widget lists. Items are the same widget when their widgetId matches, and
 * unchanged when their model values are equal. For example, the same widgetId with a different
 * model counts as a change, not as a removal plus an insertion.
 */
package app.ui.binding

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.widget4.WidgetController

class WidgetDiffCallback : DiffUtil.ItemCallback<WidgetController>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(newItem: WidgetController, oldItem: WidgetController): Boolean {
        return newItem.model == oldItem.model
    }

    override fun areItemsTheSame(oldItem: WidgetController, newItem: WidgetController): Boolean {
        return oldItem.widgetId == newItem.widgetId
    }
}
