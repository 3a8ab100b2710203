/*
 * Picks the small live-event view for a view model by the model's concrete type, then inflates the
 * matching data-binding layout. Only the hockey view model and the soccer presenter have a view;
 * any other type throws.
 */
package sportliveeventfactory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.daltatix.DalriTia
import app.daltatix.DalriTiaModel
import app.databinding.SmallHockeyEventBinding
import app.databinding.SmallSoccerEventBinding
import app.obdenia.DaltaTixEventSmallHockeyView
import app.obdenia.DaltaTixEventSmallHockeyViewModel
import ch.blick.news.fr.R
import f30.DaltaTixEventSmallSoccerPresenter
import f30.DaltaTixEventSmallSoccerView

/**
 * Inflates the small live-event view that matches a view model (hockey or soccer); the view is
 * not attached to the parent, the caller adds it.
 */
class DaltaTixEventItemViewFactory {

    /**
     * parent only supplies layout parameters, because attachToParent is false. It may therefore be
     * null, and the returned view is not yet inside parent.
     */
    fun createItemView(context: Context, parent: ViewGroup?, viewModel: DalriTiaModel): DalriTia {
        val inflater = LayoutInflater.from(context)
        // Any type outside these two branches ends in UnsupportedViewModelException rather than a
        // fallback view, so a new kind of view model needs its own branch here.
        return when (viewModel) {
            is DaltaTixEventSmallHockeyViewModel -> DaltaTixEventSmallHockeyView(
                DataBindingUtil.inflate<SmallHockeyEventBinding>(inflater, R.layout.sport_live_event_small_hockey, parent, false)
            )
            is DaltaTixEventSmallSoccerPresenter -> DaltaTixEventSmallSoccerView(
                DataBindingUtil.inflate<SmallSoccerEventBinding>(inflater, R.layout.sport_live_event_small_soccer, parent, false)
            )
            else -> throw UnsupportedViewModelException(viewModel)
        }
    }

    /**
     * A RuntimeException, so callers are not forced to catch it; its message embeds the view
     * model's toString.
     */
    class UnsupportedViewModelException(viewModel: DalriTiaModel) :
        RuntimeException("No small live event view for $viewModel")
}
