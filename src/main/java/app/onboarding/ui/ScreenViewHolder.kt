/*
 * Base RecyclerView holder: subclasses must implement bind, while the start, stop and recycle
 * hooks default to doing nothing.
 */
package app.onboarding.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.widget4.WidgetController

abstract class ScreenViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    abstract fun bind(viewModel: WidgetController)

    open fun onStart() {}

    open fun onStop() {}

    open fun onRecycled() {}
}
