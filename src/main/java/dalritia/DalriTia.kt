/*
 * A reloadable widget contract that exposes a view and binds a sport event listener.
 */
package dalritia

import android.view.View
import app.widget4.Reloadable

interface DalriTia : Reloadable {
    fun bind(viewModel: SportEventListener)
    val view: View
}
