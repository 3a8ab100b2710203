/*
 * Binds a hockey event view model to an image-and-text layout. bind stores the model and
 * subscribes to its visibility and layout streams, and each emission updates either the container
 * visibility or the logos and texts. All subscriptions share one CompositeDisposable, which bind
 * clears and unbind disposes.
 */
package app.obdenia

import android.view.View
import androidx.core.view.isVisible
import app.databinding.ImageTextBaseBinding
import app.extensions.addTo
import app.extensions.loadImage
import app.daltatix.DalriTia
import app.daltatix.DalriTiaModel
import ch.blick.news.fr.R
import timber.log.Timber

class DaltaTixEventSmallHockeyView(
    private val binding: ImageTextBaseBinding,
) : DalriTia {
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private lateinit var viewModel: DaltaTixEventSmallHockeyViewModel
    override val view: View
        get() = binding.root

    override fun bind(viewModel: DalriTiaModel) {
        // The cast throws ClassCastException for any other DalriTiaModel. It must run before the
        // subscribe calls, which read this lateinit field.
        this.viewModel = viewModel as DaltaTixEventSmallHockeyViewModel
        // Drops the subscriptions from an earlier bind, so a previous model cannot keep updating
        // these views after rebinding.
        disposables.clear()
        subscribeToIsVisible()
        subscribeToLayout()
    }

    override fun unbind() {
        // dispose() differs from clear() used in bind; it is called when the view is released rather
        // than rebound.
        disposables.dispose()
    }

    /**
     * The home logo goes into secondImage and the away logo into firstImage. Both use the same
     * placeholder while loading and on error.
     */
    private fun setLayout(layout: Layout) {
        binding.secondImage.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.homeCompetitorLogoUrl,
        )
        binding.firstImage.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.awayCompetitorLogoUrl,
        )
        binding.secondText.text = layout.text
        binding.firstText.text = layout.scoreExplanation
        binding.firstText.isVisible = layout.isScoreExplanationVisible
    }

    private fun subscribeToIsVisible() {
        viewModel.observeVisible()
            .subscribe(
                { isVisible -> binding.container.isVisible = isVisible },
                Timber::e,
            )
            .addTo(disposables)
    }

    /**
     * An error in either stream is logged through Timber and ends that subscription.
     */
    private fun subscribeToLayout() {
        viewModel.observeLayout()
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
