/*
 * Base view holder for widgets that exposes its controller's block and finds the full-screen host
 * through the item view's activity.
 */
package app.widget4

import android.view.View
import app.content.Module
import app.extensions.getActivity
import app.onboarding.ui.ScreenViewHolder
import timber.log.Timber

abstract class WidgetViewHolder(view: View) : ScreenViewHolder(view) {
    abstract val viewModel: WidgetController

    val widgetMode: Module?
        get() = viewModel.widgetMode

    fun getScreenController(): FullscreenHost? {
        val context = itemView.context
        val activity = context.getActivity()

        // An activity that is not a FullscreenHost, or a null activity, gives null here, so
        // callers must handle null.
        val controller = if (activity is FullscreenHost) activity else null

        if (controller == null) {
            Timber.e("Unable to cast WidgetView context to ScreenController.")
        }

        return controller
    }
}
