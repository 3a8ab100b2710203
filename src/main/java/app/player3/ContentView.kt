package app.player3

import android.view.View

/**
 * A content view (community, news or tip, as ContentViewFactory makes them) that exposes its Android view and renders a bound PlayerViewModel.
 */
interface ContentView {
    val view: View

    fun bind(viewModel: PlayerViewModel)

    fun show()
}
