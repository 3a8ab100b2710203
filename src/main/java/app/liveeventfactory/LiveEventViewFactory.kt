package app.liveeventfactory

import android.content.Context
import android.view.ViewGroup
import liveevent.LiveEventView
import liveevent.LiveEventViewModel

/**
 * Creates the live-event view that matches a view model; the view is inflated against parent
 * but not attached to it.
 */
interface LiveEventViewFactory {
    fun create(context: Context, parent: ViewGroup?, viewModel: LiveEventViewModel): LiveEventView
}
