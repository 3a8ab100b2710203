package liveevent

import android.view.View

/**
 * A large live-event view: its root view and the binding of its sport's view model.
 */
interface LiveEventView {
    val view: View

    fun bind(viewModel: LiveEventViewModel)

    /**
     * Ends the subscriptions of the bound view model; the view is not bound again afterwards.
     */
    fun unbind()
}
