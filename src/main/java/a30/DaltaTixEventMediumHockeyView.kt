/*
 * Renders a hockey match summary (team names, logos, score text and an optional score explanation)
 * into a view binding from a view model's streams. bindViewModel casts the listener to the hockey
 * view model, drops earlier subscriptions, then subscribes to visibility and layout. Each emission
 * writes straight into the binding, so updates land on whatever scheduler the observables deliver
 * on. All subscriptions share one CompositeDisposable, which reload disposes.
 */
package a30

import android.view.View
import app.databinding.DaltaTixEventHockeyBaseBinding
import app.extensions.addTo
import app.extensions.loadImage
import app.sportevent.SportEventListener
import app.sportevent.DalriTia
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class DaltaTixEventMediumHockeyView(
    private val binding: DaltaTixEventHockeyBaseBinding
) : DalriTia {

    private lateinit var viewModel: DaltaTixEventMediumHockeyViewModel
    private val disposables = CompositeDisposable()

    override val view: View
        get() = binding.root


    override fun reload() {
        disposables.dispose()
    }

    override fun bindViewModel(eventViewModel: SportEventListener) {
        // The listener must be a DaltaTixEventMediumHockeyViewModel; any other type throws
        // ClassCastException here.
        viewModel = eventViewModel as DaltaTixEventMediumHockeyViewModel
        // Clearing disposes the previous subscriptions, so a rebind does not leave an earlier view
        // model's streams still writing into this binding.
        disposables.clear()
        subscribeToVisibility()
        subscribeToLayout()
    }

    private fun setLayout(layout: Layout) = with(binding) {
        homeTeamNameText.text = layout.homeCompetitor.name
        homeLogoImage.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.homeCompetitor.logoUrl
        )

        awayTeamNameText.text = layout.awayCompetitor.name
        awayLogoImage.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.awayCompetitor.logoUrl
        )

        scoreText.text = layout.text

        // The explanation row collapses with GONE when there is nothing to explain, and its text
        // is still assigned.
        scoreExplanationText.visibility = if (layout.isScoreExplanationVisible) View.VISIBLE else View.GONE
        scoreExplanationText.text = layout.scoreExplanation
    }

    private fun subscribeToLayout() {
        // Errors go to Timber and end this subscription, so later layouts stop arriving after one
        // failure.
        viewModel.layoutObservable
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToVisibility() {
        viewModel.visibilityObservable
            .subscribe({ binding.rootLayout.visibility = if (it) View.VISIBLE else View.GONE }, Timber::e)
            .addTo(disposables)
    }

    /**
     * This is an immutable snapshot of everything setLayout writes, with text holding the central
     * score or "vs" line.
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
