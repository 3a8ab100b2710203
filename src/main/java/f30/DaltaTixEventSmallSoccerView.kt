/*
 * Renders a presenter's state into a small soccer card. bind casts the given presenter to
 * DaltaTixEventSmallSoccerPresenter and subscribes to its visibility and layout streams. Each
 * Layout is then written to the two logos, the score text and the explanation. All subscriptions
 * are held in one CompositeDisposable, which unbind disposes.
 */
package f30

import android.view.View
import androidx.core.view.isVisible
import app.databinding.SmallSoccerEventBindingBase
import app.extensions.addTo
import app.extensions.loadImage
import ch.blick.news.fr.R
import app.daltatix.DalriTiaModel as SportLiveEventPresenter
import app.daltatix.DalriTia as SportLiveEventView
import timber.log.Timber

class DaltaTixEventSmallSoccerView(
    private val binding: SmallSoccerEventBindingBase,
) : SportLiveEventView {

    private lateinit var viewModel: DaltaTixEventSmallSoccerPresenter

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override val view: View
        get() = binding.root

    override fun bind(viewModel: SportLiveEventPresenter) {
        // The cast throws ClassCastException for any other presenter type, before any subscription
        // is made.
        this.viewModel = viewModel as DaltaTixEventSmallSoccerPresenter

        // Clearing first drops subscriptions left from an earlier bind, so two presenters do not
        // write to the same views.
        disposables.clear()
        subscribeToVisibility()
        subscribeToLayout()
    }

    override fun unbind() {
        disposables.dispose()
    }

    private fun setLayout(layout: Layout) {
        // The same placeholder drawable is shown for both logos, both while loading and on error.
        val placeholderRes = R.drawable.ic_live_event_logo_placeholder
        val homeTeamLogoUrl: String? = layout.homeCompetitorLogoUrl
        binding.homeLogoImage.loadImage(
            errorDrawableId = placeholderRes,
            placeholderDrawableId = placeholderRes,
            url = homeTeamLogoUrl
        )
        val awayTeamLogoUrl: String? = layout.awayCompetitorLogoUrl
        binding.awayLogoImage.loadImage(
            errorDrawableId = placeholderRes,
            placeholderDrawableId = placeholderRes,
            url = awayTeamLogoUrl
        )
        binding.scoreText.text = layout.text
        binding.scoreExplanationText.apply {
            text = layout.scoreExplanation
            // The flag is false for a null or blank explanation, so an empty text view stays
            // hidden.
            isVisible = layout.isScoreExplanationVisible
        }
    }

    private fun subscribeToVisibility() {
        viewModel.visibleObservable
            .subscribe({ visible -> binding.rootLayout.isVisible = visible }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel.layoutObservable
            .subscribe(this::setLayout, Timber::e)
            .addTo(disposables)
    }

    /**
     * A snapshot of what the card shows. text is null when a live or finished match has no
     * complete score.
     */
    data class Layout(
        val awayCompetitorLogoUrl: String?,
        val homeCompetitorLogoUrl: String?,
        val isScoreExplanationVisible: Boolean,
        val scoreExplanation: String?,
        val text: String?,
    )
}
