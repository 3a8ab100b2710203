package app.ui.extensions

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScreenControllerHolder
import app.widget4.WidgetViewHolder

fun RecyclerView.ViewHolder.toWidgetViewHolder(): WidgetViewHolder? {
  return when {
    // Holders that own a screen controller hand out that controller instead of themselves.
    this is ScreenControllerHolder -> screenController
    this is WidgetViewHolder -> this
    else -> null
  }
}
