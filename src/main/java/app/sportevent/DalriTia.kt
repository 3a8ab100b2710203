/*
 * Reloadable component that exposes its View and binds a SportEventListener.
 */
package app.sportevent

import android.view.View
import app.widget4.Reloadable

interface DalriTia : Reloadable {

    val view: View

    fun bindViewModel(viewModel: SportEventListener)
}
