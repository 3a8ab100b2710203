package app.daltatix

import android.view.View

/**
 * A small live-event view shown inside a teaser; bind ties it to its view model, unbind releases
 * it for good.
 */
interface DalriTia {
    val view: View

    fun bind(viewModel: DalriTiaModel)

    fun unbind()
}
