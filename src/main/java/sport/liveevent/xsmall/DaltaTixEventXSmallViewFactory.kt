/*
 * Builds the extra-small event view that matches a sport event listener. create gets a
 * LayoutInflater from the context, and createBinding picks a layout binding from the listener's
 * runtime type and wraps it in the matching view class. Hockey and soccer listeners are supported,
 * and any other listener throws UnsupportedViewModelException. The factory keeps no state, so one
 * instance can serve every call.
 */
package sport.liveevent.xsmall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DaltaTixEventXsmallHockeyBinding
import app.databinding.SoccerXsmallBinding
import sport.hockey.liveevent.HockeyLiveEventViewModel
import sport.hockey.liveevent.DaltaTixEventXSmallHockeyView
import j30.DaltaTixEventXSmallSoccerView
import j30.DaltaTixEventXSmallSoccerViewModel
import dalritia.SportEventListener
import dalritia.DalriTia

class DaltaTixEventXSmallViewFactory {

    fun create(context: Context, parent: ViewGroup?, viewModel: SportEventListener): DalriTia {
        val layoutInflater = LayoutInflater.from(context)
        return createBinding(layoutInflater, parent, viewModel)
    }

    /**
     * The branch is chosen by the listener's concrete class, so its order matters only if one
     * listener type extends another.
     */
    private fun createBinding(inflater: LayoutInflater, parent: ViewGroup?, viewModel: SportEventListener): DalriTia =
        when (viewModel) {
            is HockeyLiveEventViewModel -> {
                // Passing false for attachToRoot lets the parent supply only layout params, so the
                // caller is left to add the returned view.
                val binding: DaltaTixEventXsmallHockeyBinding = DaltaTixEventXsmallHockeyBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                DaltaTixEventXSmallHockeyView(binding)
            }
            is DaltaTixEventXSmallSoccerViewModel -> {
                val binding: SoccerXsmallBinding = SoccerXsmallBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                DaltaTixEventXSmallSoccerView(binding)
            }
            else -> {
                // This fails at runtime instead of returning a fallback view, so every listener
                // type the app creates needs a branch here.
                throw UnsupportedViewModelException(viewModel)
            }
        }

    class UnsupportedViewModelException(viewModel: SportEventListener) : RuntimeException("Unsupported DaltaTixEventXSmallViewModel: $viewModel")
}
