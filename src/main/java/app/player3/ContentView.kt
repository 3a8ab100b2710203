package app.player3

import android.view.View

/**
 * A player view that exposes its Android view and renders a bound PlayerViewModel.
 */
interface ContentView {
    val view: View

    fun bind(viewModel: PlayerViewModel)

    fun show()
}
