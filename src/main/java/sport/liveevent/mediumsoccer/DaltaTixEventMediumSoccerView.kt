/*
 * Renders one soccer live event card by subscribing to a view model's visibility and layout
 * streams and writing each emitted value into the binding's views. bindViewModel sets the lateinit
 * view model that both subscriptions read, so it must run before they start, and every
 * subscription is held in one CompositeDisposable.
 */
package sport.liveevent.mediumsoccer

import android.view.View
import androidx.core.view.isVisible
import app.databinding.DaltaTixEventHockeyAltBaseBinding
import app.extensions.addTo
import app.extensions.loadImage
import app.sportevent.SportEventListener
import app.sportevent.DalriTia
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class DaltaTixEventMediumSoccerView(
    private val binding: DaltaTixEventHockeyAltBaseBinding
) : DalriTia {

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

    private val disposables = CompositeDisposable()

    private lateinit var viewModel: DaltaTixEventMediumSoccerViewModel

    override fun reload() {
        // dispose() is final for a CompositeDisposable: unlike clear() in bindViewModel, it also
        // disposes at once any subscription added later.
        disposables.dispose()
    }

    override fun bindViewModel(viewModel: SportEventListener) {
        // Throws ClassCastException for any other SportEventListener; it must precede the
        // subscriptions, which read this lateinit field.
        this.viewModel = viewModel as DaltaTixEventMediumSoccerViewModel

        // Drops subscriptions from an earlier bind so two streams never write to the same views.
        disposables.clear()

        subscribeVisibility()
        subscribeLayout()
    }

    override val view: View
        get() = binding.root

    private fun subscribeVisibility() {
        // GONE rather than INVISIBLE, so a hidden card takes no space.
        viewModel.observeVisibility()
            .subscribe(
                { isVisible -> binding.rootLayout.visibility = if (isVisible) View.VISIBLE else View.GONE },
                Timber::e
            )
            .addTo(disposables)
    }

    private fun subscribeLayout() {
        viewModel.observeLayout()
            .subscribe(this::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        binding.homeTeamNameText.text = layout.homeCompetitor.name
        binding.homeLogoImage.loadImage(
            R.drawable.ic_live_event_logo_placeholder,
            R.drawable.ic_live_event_logo_placeholder,
            layout.homeCompetitor.logoUrl
        )
        binding.awayTeamNameText.text = layout.awayCompetitor.name
        binding.awayLogoImage.loadImage(
            R.drawable.ic_live_event_logo_placeholder,
            R.drawable.ic_live_event_logo_placeholder,
            layout.awayCompetitor.logoUrl
        )
        binding.scoreText.text = layout.text
        with(binding.scoreExplanationText) {
            text = layout.scoreExplanation
            // Visibility follows the precomputed flag, so a blank explanation stays hidden even
            // though its text is set.
            isVisible = layout.isScoreExplanationVisible
        }
    }
}
