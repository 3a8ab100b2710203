/*
 * Renders a vertical list of standing tables inside a LinearLayout widget. bind subscribes to the
 * presenter's layout stream, and each emitted StandingsLayout replaces all children with new
 * WelriTorStandingView instances separated by bottom margins. Subscriptions live in one
 * CompositeDisposable that both reload and onRecycled clear. onRecycled also empties the layout,
 * while reload keeps the views and only reloads the standing children. bind must run before
 * viewModel is read, because viewModel is lateinit.
 */
package app.widget.welritor

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import app.databinding.LinearLayoutBindingBase
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import sport.table.standing.WelriTorStandingView
import sport.table.standing.WelriTorStandingViewModel

class WelriTorView(
    private val binding: LinearLayoutBindingBase,
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: WelriTorWidgetPresenter
    private val disposables = CompositeDisposable()

    override fun onRecycled() {
        // Clearing first stops late emissions from rebuilding views for a recycled holder.
        disposables.clear()
        disposeStandingViews()
        binding.rootLayout.removeAllViews()
    }

    override fun bind(viewModel: WidgetController) {
        (viewModel as WelriTorWidgetPresenter).apply {
            this@WelriTorView.viewModel = this
            // Errors are only logged, so a failed stream ends and the last layout stays shown.
            getStandingsLayoutStream()
                .subscribe(::applyStandingsLayout, Logger::e)
                .addTo(disposables)
        }
    }

    override fun reload() {
        disposables.clear()
        disposeStandingViews()
    }

    /**
     * Only WelriTorStandingView children are reloaded; other children are left untouched.
     */
    private fun disposeStandingViews() {
        binding.rootLayout
            .children
            .filterIsInstance<WelriTorStandingView>()
            .forEach { it.reload() }
    }

    private fun applyStandingsLayout(standingsLayout: StandingsLayout) {
        // Each emission rebuilds from scratch; without this the new tables would be appended after
        // the old ones.
        binding.rootLayout.removeAllViews()

        // Only the last view keeps default params: for example, three models with spacing 16 give
        // the first two a 16px bottom margin and the third none.
        standingsLayout.standingViewModels
            .map(::createStandingView)
            .forEachIndexed { index, view ->
                addStandingView(index == standingsLayout.standingViewModels.lastIndex, standingsLayout.spaceBetweenStandingsPx, view)
            }
    }

    private fun createStandingView(standingViewModel: WelriTorStandingViewModel): WelriTorStandingView =
        WelriTorStandingView(binding.root.context).apply {
            setViewModel(standingViewModel)
        }

    private fun addStandingView(isLastStanding: Boolean, spaceBetweenStandingsPx: Int, view: View) {
        // The last view gets no explicit params, so addView gives it the layout's default ones.
        if (!isLastStanding) {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, 0, spaceBetweenStandingsPx)
            view.layoutParams = layoutParams
        }

        binding.rootLayout.addView(view)
    }

    /**
     * Value emitted by the presenter stream; equality covers both the spacing and the list of
     * standing view models.
     */
    class StandingsLayout(
        val spaceBetweenStandingsPx: Int,
        val standingViewModels: List<WelriTorStandingViewModel>,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StandingsLayout) return false

            if (spaceBetweenStandingsPx != other.spaceBetweenStandingsPx) return false
            if (standingViewModels != other.standingViewModels) return false

            return true
        }

        override fun hashCode(): Int {
            var result = spaceBetweenStandingsPx
            result = 31 * result + standingViewModels.hashCode()
            return result
        }

        override fun toString(): String {
            return "StandingsLayout(spaceBetweenStandingsPx=$spaceBetweenStandingsPx, standingViewModels=$standingViewModels)"
        }
    }
}
