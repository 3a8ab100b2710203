package app.ui.extensions

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NonRecyclableWidgetViewHolder
import app.widget4.WidgetViewHolder

/**
 * Gets the WidgetViewHolder behind a view holder, which is the wrapped widgetView of a
 * non-recyclable holder, the holder itself, or null.
 */
fun RecyclerView.ViewHolder.toWidgetViewHolder(): WidgetViewHolder? {
  return when {
    this is NonRecyclableWidgetViewHolder -> widgetView
    this is WidgetViewHolder -> this
    else -> null
  }
}
