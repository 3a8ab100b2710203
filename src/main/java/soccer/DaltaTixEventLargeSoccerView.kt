/*
 * Renders a large soccer live-event card by filling a LargeEventBinding from
 * DaltaTixEventLargeSoccerViewModel. bind stores the view model, drops earlier subscriptions and
 * subscribes to its visibility and layout streams. Each emitted Layout sets both team logos and
 * names, the score text and the optional explanation. Stream errors go to Logger.e, and unbind
 * disposes the shared CompositeDisposable.
 */
package soccer

import android.view.View
import app.databinding.LargeEventBinding
import app.extensions.addTo
import app.extensions.loadImage
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import liveevent.LiveEventView
import liveevent.LiveEventViewModel
import logging.Logger

class DaltaTixEventLargeSoccerView(
    private val binding: LargeEventBinding,
) : LiveEventView {
    private lateinit var viewModel: DaltaTixEventLargeSoccerViewModel
    private val disposables = CompositeDisposable()

    override val view: View
        get() = binding.root

    override fun bind(viewModel: LiveEventViewModel) {
        // Throws ClassCastException if given any other LiveEventViewModel type.
        this.viewModel = viewModel as DaltaTixEventLargeSoccerViewModel

        // Clearing first keeps a rebind from leaving the previous view model's subscriptions
        // writing to the same views.
        disposables.clear()
        subscribeToIsVisible()
        subscribeToLayout()
    }

    override fun unbind() {
        disposables.dispose()
    }

    private fun subscribeToIsVisible() {
        viewModel.observeIsVisible().subscribe(
            { isVisible ->
                binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            },
            Logger::e,
        )
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel.observeLayout().subscribe(
            ::setLayout,
            Logger::e,
        )
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) = with(binding) {
        // A missing or failing logo URL shows the placeholder drawable.
        homeLogo.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.homeCompetitor.logoUrl,
        )
        homeTeamNameText.text = layout.homeCompetitor.name

        awayLogo.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.awayCompetitor.logoUrl,
        )
        awayTeamNameText.text = layout.awayCompetitor.name

        scoreText.text = layout.text
        scoreExplanationText.text = layout.scoreExplanation
        // GONE rather than INVISIBLE, so the row takes no space when there is no explanation.
        scoreExplanationText.visibility = if (layout.isScoreExplanationVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Complete render state for one card; nullable text fields are assigned as-is to the
     * TextViews.
     */
    data class Layout(
        val awayCompetitor: CompetitorLayout,
        val homeCompetitor: CompetitorLayout,
        val isScoreExplanationVisible: Boolean,
        val scoreExplanation: String?,
        val text: String?,
    ) {
        data class CompetitorLayout(
            val logoUrl: String?,
            val name: String,
        )
    }
}
