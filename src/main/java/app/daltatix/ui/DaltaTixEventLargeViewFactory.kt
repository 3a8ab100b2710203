/*
 * Chooses and builds the large live-event view for a view model. The public create call turns the
 * context into a LayoutInflater, and a private type switch inflates that sport's layout binding
 * and wraps it in the sport's view class. Every binding is inflated with attachToParent false, so
 * the caller decides when the view joins the parent. A model type with no branch ends in
 * UnsupportedViewModelException.
 */
package app.daltatix.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.databinding.FrameBaseBinding as FormulaLargeEventBinding
import app.databinding.LargeHockeyEventBindingBase as HockeyLargeEventBinding
import app.databinding.SportLiveEventLargeSkiBinding as SkiGameBinding
import app.databinding.LargeEventBinding as SoccerLargeEventBinding
import app.databinding.FrameLayoutBindingBase as TennisLargeEventBinding

import daltatix.formula1.DaltaTixEventLargeFormula1View
import daltatix.formula1.DaltaTixEventLargeFormula1ViewModel
import hockey.DaltaTixEventLargeHockeyView
import hockey.DaltaTixEventLargeHockeyViewModel
import app.liveeventfactory.LiveEventViewFactory
import liveevent.LiveEventView
import liveevent.LiveEventViewModel
import ski.SkiViewModel
import ski.DaltaTixEventLargeSkiView
import soccer.DaltaTixEventLargeSoccerView as DaltaTixEventLargeSoccerPresenter
import soccer.DaltaTixEventLargeSoccerViewModel
import tennis.scoreboard.DaltaTixEventLargeTennisView
import tennis.scoreboard.TennisScoreboardPresenter

/**
 * Maps each sport view model to its large-event view. This must stay in step with
 * DaltaTixEventViewModelCreator, or a created model fails here at runtime.
 */
class DaltaTixEventLargeViewFactory : LiveEventViewFactory {

    /**
     * LayoutInflater.from resolves the inflater from the context. Parent is used only for layout
     * params and may be null; in that case the inflated root's layout params are not resolved
     * against a parent.
     */
    override fun create(
        context: Context,
        parent: ViewGroup?,
        viewModel: LiveEventViewModel,
    ): LiveEventView = createViewHolder(LayoutInflater.from(context), parent, viewModel)

    private fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewModel: LiveEventViewModel
    ): LiveEventView {
        // Kotlin takes the first matching is check, so if one model type extended another, the
        // earlier branch would win. The tennis branch matches TennisScoreboardPresenter because
        // that is the type the creator returns for TENNIS.
        return when (viewModel) {
            is DaltaTixEventLargeFormula1ViewModel -> DaltaTixEventLargeFormula1View(
                FormulaLargeEventBinding.inflate(
                    inflater, parent, false
                )
            )
            is DaltaTixEventLargeHockeyViewModel -> DaltaTixEventLargeHockeyView(
                HockeyLargeEventBinding.inflate(inflater, parent, false)
            )
            is SkiViewModel -> DaltaTixEventLargeSkiView(
                SkiGameBinding.inflate(inflater, parent, false)
            )
            is DaltaTixEventLargeSoccerViewModel -> DaltaTixEventLargeSoccerPresenter(
                SoccerLargeEventBinding.inflate(inflater, parent, false)
            )
            is TennisScoreboardPresenter -> DaltaTixEventLargeTennisView(
                TennisLargeEventBinding.inflate(inflater, parent, false)
            )
            else -> throw UnsupportedViewModelException(viewModel)
        }
    }

    /**
     * Being a RuntimeException, this is unchecked and propagates straight out of create, with the
     * model's toString in its message.
     */
    class UnsupportedViewModelException(viewModel: LiveEventViewModel) :
        RuntimeException(
            "Unsupported DaltaTixEventLargeViewModel: $viewModel"
        )
}
