/*
 * Adapts fragment screen-result listening to the ScreenResult registrar interface and forwards
 * only non-null results to the listener.
 */
package app.widget

import androidx.fragment.app.Fragment
import app.ui.nav.listenScreenResult
import ch.blick.news.base.interfaces.ScreenResult

class FragmentScreenResultHandler : ScreenResult.ResultListenerRegistrar {

    override fun registerListener(
        fragment: Fragment,
        listener: (result: ScreenResult) -> Unit
    ) {
        fragment.listenScreenResult { it?.let(listener) }
    }
}
