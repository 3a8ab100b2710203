/*
 * Renders a large ski live-event card by subscribing to the view model's visibility and layout
 * streams and rebuilding the binding's container on each layout emission. bind must run first: it
 * casts the model, clears earlier subscriptions and starts both streams, all held in one
 * CompositeDisposable that unbind disposes. A stage layout inflates one title and subtitle row,
 * while a racers layout inflates a wrapper and fills it, in list order, with racer rows and plain
 * colored spacer views.
 */
package ski

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.SportLiveEventLargeSkiRacerBinding
import app.databinding.SportLiveEventLargeSkiBinding
import app.databinding.SportLiveEventLargeSkiRacersBinding
import app.databinding.SportLiveEventLargeSkiStageBinding
import app.extensions.addTo
import liveevent.LiveEventView
import liveevent.LiveEventViewModel
import ski.SkiViewModel as DaltaTixEventLargeSkiViewModel
import timber.log.Timber

class DaltaTixEventLargeSkiView(private val binding: SportLiveEventLargeSkiBinding) : LiveEventView {
    /**
     * Set only in bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DaltaTixEventLargeSkiViewModel
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val inflater = LayoutInflater.from(context())

    override fun bind(viewModel: LiveEventViewModel) {
        // Throws ClassCastException if the given model is not the ski view model.
        this.viewModel = viewModel as DaltaTixEventLargeSkiViewModel

        // Clearing first drops the subscriptions from a previous bind, so a rebind does not leave
        // two streams updating the same container.
        disposables.clear()
        subscribeToVisibility()
        subscribeToLayout()
    }

    override fun unbind() {
        // A disposed composite stays disposed, so any subscription that a later bind adds to it is
        // disposed immediately.
        disposables.dispose()
    }

    override val view: View get() {
        return binding.root
    }

    private fun context() = binding.root.context

    private fun subscribeToVisibility() {
        // An error is logged through Timber and ends the stream, so later visibility changes are
        // no longer applied.
        viewModel.visibility()
            .subscribe(
                { binding.container.isVisible = it },
                Timber::e
            )
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel.layout()
            .subscribe(
                this::setLayout,
                Timber::e
            )
            .addTo(disposables)
    }

    fun setLayout(layout: Layout) {
        val container = binding.container
        // Clearing first makes each emission replace the previous content rather than append to
        // it.
        container.removeAllViews()

        when (layout) {
            is RacersLayout -> addRacers(layout, container)
            is StageLayout -> addStage(layout, container)
        }
    }

    sealed class Layout

    class StageLayout(
        val raceName: String,
        val type: String?
    ) : Layout()

    class RacersLayout(
        val items: List<RacersItem>
    ) : Layout() {
        sealed interface RacersItem

        class RacerItem(
            val fullName: String,
            val position: String,
            val time: String?
        ) : RacersItem

        class SpacerItem(
            val backgroundColor: Int,
            val heightPx: Int,
            val marginVerticalPx: Int
        ) : RacersItem
    }

    private fun addStage(layout: StageLayout, container: ViewGroup) {
        val view = inflateStageBinding(container).apply {
            titleText.text = layout.raceName
            subtitleText.text = layout.type
        }.root

        container.addView(view)
    }

    private fun inflateStageBinding(container: ViewGroup): SportLiveEventLargeSkiStageBinding {
        // attachToRoot is false, so the container only supplies layout params and the caller adds
        // the view itself.
        return SportLiveEventLargeSkiStageBinding.inflate(inflater, container, false)
    }

    private fun addRacers(layout: RacersLayout, container: ViewGroup) {
        val rootLayout = inflateRacersBinding(container).rootLayout

        // Rows are inflated against rootLayout for its layout params and then added in list order,
        // so the items racer, spacer, racer give three children in that order.
        val racers = layout.items.map { item ->
            createItemView(item, rootLayout)
        }

        for (racer in racers) {
            rootLayout.addView(racer)
        }

        container.addView(rootLayout)
    }

    private fun createItemView(item: RacersLayout.RacersItem, rootLayout: ViewGroup): View = when (item) {
        is RacersLayout.RacerItem -> createRacerView(item, rootLayout)
        is RacersLayout.SpacerItem -> createSpacerView(item)
    }

    private fun createRacerView(layout: RacersLayout.RacerItem, container: ViewGroup): View {
        val binding = SportLiveEventLargeSkiRacerBinding.inflate(inflater, container, false).also {
            it.positionText.text = layout.position
            it.fullNameText.text = layout.fullName
            it.timeText.text = layout.time
        }
        return binding.root
    }

    private fun createSpacerView(layout: RacersLayout.SpacerItem): View {
        // Full width, fixed height and equal top and bottom margins: heightPx 2 with
        // marginVerticalPx 8 takes 18 px of vertical space.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.heightPx)
            .apply {
                this.setMargins(0, layout.marginVerticalPx, 0, layout.marginVerticalPx)
            }
        return View(context()).apply {
            setBackgroundColor(layout.backgroundColor)
            layoutParams = params
        }
    }

    private fun inflateRacersBinding(layout: ViewGroup): SportLiveEventLargeSkiRacersBinding {
        return SportLiveEventLargeSkiRacersBinding.inflate(inflater, layout, false)
    }
}
