/*
 * Renders a large hockey live-event card from a view model's streams. bind casts the given view
 * model to the hockey type, clears earlier subscriptions and subscribes to its visibility and
 * layout streams. Each layout emission rewrites both teams' logos and names, the score text and
 * the score explanation. All subscriptions share one CompositeDisposable, and stream errors are
 * only logged. unbind disposes that container, ending every subscription.
 */
package hockey

import android.view.View
import androidx.core.view.isVisible
import app.databinding.LargeHockeyEventBindingBase
import app.extensions.addTo
import app.extensions.loadImage
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import liveevent.LiveEventView
import liveevent.LiveEventViewModel
import timber.log.Timber

class DaltaTixEventLargeHockeyView(
    private val binding: LargeHockeyEventBindingBase,
) : LiveEventView {

    private val disposables = CompositeDisposable()

    override val view: View
        get() = binding.root

    private lateinit var viewModel: DaltaTixEventLargeHockeyViewModel

    override fun bind(viewModel: LiveEventViewModel) {
        // Any other LiveEventViewModel type throws ClassCastException here, before the existing
        // subscriptions are cleared.
        this.viewModel = viewModel as DaltaTixEventLargeHockeyViewModel

        // Clearing before resubscribing keeps a repeated bind from stacking duplicate
        // subscriptions. clear leaves the container usable for the new ones.
        disposables.clear()

        subscribeToIsVisible()
        subscribeToLayout()
    }

    private fun subscribeToIsVisible() {
        viewModel.isVisible
            .subscribe(
                { visible -> binding.rootLayout.isVisible = visible },
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel.layout
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(
        layout: Layout,
    ) {
        with(binding) {
            homeLogoImage.loadImage(
                R.drawable.ic_live_event_logo_placeholder,
                R.drawable.ic_live_event_logo_placeholder,
                layout.homeCompetitor.logoUrl,
            )
            homeTeamNameText.text = layout.homeCompetitor.name

            awayLogoImage.loadImage(
                R.drawable.ic_live_event_logo_placeholder,
                R.drawable.ic_live_event_logo_placeholder,
                layout.awayCompetitor.logoUrl,
            )
            awayTeamNameText.text = layout.awayCompetitor.name

            scoreText.text = layout.text
            scoreExplanationText.apply {
                text = layout.scoreExplanation
                // Hidden when the explanation is null or blank, as decided by the view model's
                // hasScoreExplanation.
                isVisible = layout.isScoreExplanationVisible
            }
        }
    }

    override fun unbind() {
        // Ends every subscription made by bind. Unlike clear, dispose also marks the container
        // itself as disposed.
        disposables.dispose()
    }

    /**
     * Immutable snapshot of everything setLayout draws. The view model emits a fresh one for each
     * hockey event update.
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
