/*
 * Builds the view that matches the concrete class of a view model. A hockey view model gets a
 * hockey view over a freshly inflated hockey binding, a soccer view model gets a soccer view, and
 * any other SportEventListener throws UnsupportedViewModelException. The view model is used only
 * to choose the branch and is not handed to the view, so binding the two together is left to the
 * caller.
 */
package app.sport.liveevent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.sportevent.SportEventListener
import app.sportevent.DalriTia
import app.databinding.DaltaTixEventHockeyBinding
import app.databinding.DaltaTixSoccerEventBinding
import a30.DaltaTixEventMediumHockeyView
import a30.DaltaTixEventMediumHockeyViewModel
import sport.liveevent.mediumsoccer.DaltaTixEventMediumSoccerView
import sport.liveevent.mediumsoccer.DaltaTixEventMediumSoccerViewModel

class LiveEventMediumViewFactory {

    fun create(context: Context, parent: ViewGroup?, viewModel: SportEventListener): DalriTia {
        return inflateViewHolder(LayoutInflater.from(context), parent, viewModel)
    }

    private fun inflateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewModel: SportEventListener,
    ): DalriTia {
        // Dispatch is by runtime type, so this accepts exactly the two classes
        // DaltaTixEventViewModelFactory can return; a new sport needs a branch in both places.
        return when (viewModel) {
            is DaltaTixEventMediumHockeyViewModel -> {
                // Inflating with attachToParent false lets parent supply layout params without
                // adding the view to it; the caller must attach the returned view itself.
                DaltaTixEventMediumHockeyView(
                    binding = DaltaTixEventHockeyBinding.inflate(inflater, parent, false),
                )
            }

            is DaltaTixEventMediumSoccerViewModel -> {
                DaltaTixEventMediumSoccerView(
                    binding = DaltaTixSoccerEventBinding.inflate(inflater, parent, false),
                )
            }

            else -> throw UnsupportedViewModelException(viewModel)
        }
    }

    /**
     * The message embeds the view model's toString, which identifies which class slipped through.
     */
    class UnsupportedViewModelException(viewModel: SportEventListener) :
        RuntimeException("Unsupported DaltaTixEventMediumViewModel: $viewModel")
}
