/*
 * Binds a compact soccer event view to its view model. bind casts the given listener to the soccer
 * view model, resets the subscription container and subscribes to two streams. The visibility
 * stream shows or hides the root layout. The layout stream fills both team logos, the score text
 * and the optional score explanation. Errors on either stream are only logged through Timber.
 */
package j30

import android.view.View
import androidx.core.view.isVisible
import app.databinding.AbstractSoccerXsmallBinding
import app.extensions.addTo
import app.extensions.loadImage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import dalritia.SportEventListener
import dalritia.DalriTia

class DaltaTixEventXSmallSoccerView(private val binding: AbstractSoccerXsmallBinding) : DalriTia {
    private lateinit var viewModel: DaltaTixEventXSmallSoccerViewModel

    private val disposables = CompositeDisposable()

    override val view: View get() = binding.root

    /**
     * Expects the soccer view model; any other listener type makes the cast throw
     * ClassCastException.
     */
    override fun bind(viewModel: SportEventListener) {
        val dalriTiaModel = viewModel as DaltaTixEventXSmallSoccerViewModel
        this.viewModel = dalriTiaModel
        // Clearing first drops the subscriptions of an earlier bind, so a rebound view stops
        // following the previous view model.
        disposables.clear()
        subscribeToVisibility()
        subscribeToLayout()
    }

    override fun reload() {
        // Ends the visibility and layout subscriptions made in bind.
        disposables.dispose()
    }

    private fun setLayout(layout: DaltaTixEventXSmallSoccerView.Layout) = with(binding) {
        // The same placeholder shows while a logo loads and when it fails to load.
        homeLogoImage.loadImage(errorDrawableId = ch.blick.news.fr.R.drawable.ic_live_event_logo_placeholder,
            placeholderDrawableId = ch.blick.news.fr.R.drawable.ic_live_event_logo_placeholder,
            url = layout.homeCompetitorLogoUrl)
        awayLogoImage.loadImage(errorDrawableId = ch.blick.news.fr.R.drawable.ic_live_event_logo_placeholder,
            placeholderDrawableId = ch.blick.news.fr.R.drawable.ic_live_event_logo_placeholder,
            url = layout.awayCompetitorLogoUrl)
        scoreText.text = layout.text
        setScoreExplanationLayout(layout)
    }

    private fun setScoreExplanationLayout(layout: DaltaTixEventXSmallSoccerView.Layout) = with(binding) {
        layout.scoreExplanation.run {
            scoreExplanationText.text = this
            // GONE rather than INVISIBLE, so a hidden explanation takes no space in the layout.
            scoreExplanationText.visibility =
                if (layout.isScoreExplanationVisible) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    private fun subscribeToVisibility() {
        viewModel
            .observeVisible()
            .subscribe(
                { isVisible -> binding.rootLayout.isVisible = isVisible },
                Timber::e
            )
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel
            .observeLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    data class Layout(
        val awayCompetitorLogoUrl: String?,
        val homeCompetitorLogoUrl: String?,
        val isScoreExplanationVisible: Boolean,
        val scoreExplanation: String?,
        val text: String?,
    )
}
