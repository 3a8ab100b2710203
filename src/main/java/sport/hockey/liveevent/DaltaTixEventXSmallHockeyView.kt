/*
 * Shows a hockey live event in a compact row. bind() stores the view model and subscribes to its
 * visibility and layout streams. Each emitted Layout fills two logo images, the subtitle text and
 * a title that is hidden when there is no score explanation. All subscriptions live in one
 * CompositeDisposable, which bind() clears before subscribing again and reload() disposes. bind()
 * must run before anything reads viewModel, since it is set only there.
 */
package sport.hockey.liveevent

import android.view.View
import app.databinding.TeaserSubtitleBinding
import app.extensions.addTo
import app.extensions.loadImage
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import dalritia.SportEventListener
import dalritia.DalriTia

/**
 * A live event view for the hockey sport type.
 */
class DaltaTixEventXSmallHockeyView(private val binding: TeaserSubtitleBinding) : DalriTia {
    override val view: View
        get() = binding.root

    private lateinit var viewModel: HockeyLiveEventViewModel

    private val disposables = CompositeDisposable()

    override fun reload() {
        disposables.dispose()
    }

    override fun bind(viewModel: SportEventListener) {
        // The cast throws if the listener is not a HockeyLiveEventViewModel, so only that type may
        // be bound to this view.
        this.viewModel = viewModel as HockeyLiveEventViewModel
        // Clearing drops the subscriptions from an earlier bind, so a reused view stops receiving
        // updates from the previous view model before subscribing to the new one.
        disposables.clear()
        subscribeToIsVisible()
        subscribeToLayout()
    }

    private fun setLayout(layout: Layout) {
        // The home logo goes into iconView and the away logo into imageView, and both use the same
        // placeholder while loading and on error.
        binding.iconView.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.homeCompetitorLogoUrl
        )
        binding.imageView.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.awayCompetitorLogoUrl
        )
        binding.subtitleView.text = layout.text
        setScoreExplanationLayout(layout)
    }

    private fun setScoreExplanationLayout(layout: Layout) {
        binding.titleView.text = layout.scoreExplanation
        // GONE rather than INVISIBLE, so a missing explanation takes up no space in the row.
        binding.titleView.visibility = if (layout.isScoreExplanationVisible) View.VISIBLE else View.GONE
    }

    private fun subscribeToIsVisible() {
        // Errors are only logged through Timber, and an error ends that subscription without
        // changing the view.
        viewModel.observeIsVisible()
            .subscribe({ isVisible ->
                binding.rootLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
            }, Timber::e)
            .addTo(disposables)
    }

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
        val text: String?
    )
}
