/*
 * Renders a live Formula 1 event into a container, either as a list of racer rows split by
 * separator lines or as a two-text stage panel. bind casts the view model, drops earlier
 * subscriptions and subscribes to its visibility and layout streams. Each emitted layout reaches
 * setLayout, which empties the container and rebuilds it from scratch. Racer rows are inflated
 * from a three-text binding, while separators are plain views sized in pixels. unbind disposes
 * every subscription.
 */
package daltatix.formula1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.view.isVisible
import app.databinding.FrameBaseBinding as DaltaTixEventLargeFormula1Binding
import app.databinding.TextTripleBaseBinding as DaltaTixEventLargeFormula1RacerBinding
import app.databinding.ContainerBaseBinding as DaltaTixEventLargeFormula1RacersBinding
import app.databinding.TwoTextBaseBinding as DaltaTixEventLargeFormula1StageBinding
import app.extensions.addTo
import daltatix.formula1.DaltaTixEventLargeFormula1View.RacerListLayout.RacerItem
import daltatix.formula1.DaltaTixEventLargeFormula1View.RacerListLayout.RacerRow
import daltatix.formula1.DaltaTixEventLargeFormula1View.RacerListLayout.SeparatorItem
import liveevent.LiveEventView
import liveevent.LiveEventViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * View that displays the large live event of a Formula 1 race.
 * Supports 2 layouts:
 * Racer list layout:
 *      Racer rows with position, full name and time
 *      Separators between the rows
 * Stage layout:
 *      Race name
 *      Race type
 */
class DaltaTixEventLargeFormula1View(
    private val binding: DaltaTixEventLargeFormula1Binding
) : LiveEventView {

    /**
     * Layout with the list of items that should be displayed.
     */
    class RacerListLayout(
        val items: List<RacerItem>
    ) : Layout() {

        /**
         * Marker interface for the items to be displayed.
         */
        sealed interface RacerItem

        /**
         * A thin coloured line with equal top and bottom margins.
         */
        class SeparatorItem(
            @ColorInt val backgroundColor: Int,
            @Px val heightPx: Int,
            @Px val marginVerticalPx: Int
        ) : RacerItem

        /**
         * A null time leaves the row's third text empty.
         */
        class RacerRow(
            val fullName: String,
            val position: String,
            val time: String?
        ) : RacerItem
    }

    /**
     * Layout with the race name and race type.
     */
    class StageLayout(
        val raceName: String,
        val type: String?
    ) : Layout()

    private lateinit var viewModel: DaltaTixEventLargeFormula1ViewModel
    private val disposables = CompositeDisposable()

    /**
     * The context getter reads binding.root, so it works here even though it is declared further
     * down.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override val view: View
        get() = binding.root

    /**
     * The cast throws if the view model is not a DaltaTixEventLargeFormula1ViewModel.
     */
    override fun bind(viewModel: LiveEventViewModel) {
        this.viewModel = viewModel as DaltaTixEventLargeFormula1ViewModel

        // Drops the subscriptions of a previously bound view model.
        disposables.clear()

        subscribeToVisibility()
        // Visibility is subscribed before the layout, so the container is shown or hidden before
        // its first content arrives.
        subscribeToLayout()
    }

    override fun unbind() {
        disposables.dispose()
    }

    /**
     * Layout is an open class, so this when is not exhaustive: any other subclass leaves the
     * container empty after the removal.
     */
    fun setLayout(layout: Layout) {
        binding.container.removeAllViews()
        when (layout) {
            is RacerListLayout -> addRacerList(layout, binding.container)
            is StageLayout -> addStage(layout, binding.container)
        }
    }

    /**
     * Builds a fresh racer container and adds one view per item in list order, then attaches the
     * whole container.
     */
    private fun addRacerList(layout: RacerListLayout, container: ViewGroup) {
        val racersBinding = inflateRacerList(container)

        layout.items.forEach { item ->
            racersBinding.containerLayout.addView(
                createRacerView(item, racersBinding.containerLayout)
            )
        }

        // The binding was inflated without attaching, so it must be added here.
        container.addView(racersBinding.containerLayout)
    }

    private fun addStage(layout: StageLayout, container: ViewGroup) {
        val binding = inflateStage(container)

        binding.firstText.text = layout.raceName
        // A null type leaves the second text blank.
        binding.secondText.text = layout.type

        container.addView(binding.root)
    }

    private fun inflateRacerRow(layout: RacerRow, container: ViewGroup): View {
        // Passing the container without attaching gives the row its layout params; addRacerList
        // adds it afterwards.
        val binding = DaltaTixEventLargeFormula1RacerBinding.inflate(inflater, container, false)

        binding.secondText.text = layout.position
        binding.firstText.text = layout.fullName
        binding.thirdText.text = layout.time

        return binding.root
    }

    private fun inflateRacerList(container: ViewGroup): DaltaTixEventLargeFormula1RacersBinding {
        return DaltaTixEventLargeFormula1RacersBinding.inflate(inflater, container, false)
    }

    private fun createRacerView(item: RacerItem, parent: ViewGroup) = when (item) {
        is RacerRow -> inflateRacerRow(item, parent)
        is SeparatorItem -> createSeparatorView(item)
    }

    /**
     * For example, a margin of 8 puts 8 px above and 8 px below a full-width line.
     */
    private fun createSeparatorView(layout: SeparatorItem): View {
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            layout.heightPx
        ).apply {
            setMargins(0, layout.marginVerticalPx, 0, layout.marginVerticalPx)
        }

        return View(context).apply {
            setBackgroundColor(layout.backgroundColor)
            layoutParams = params
        }
    }


    private fun inflateStage(container: ViewGroup): DaltaTixEventLargeFormula1StageBinding {
        return DaltaTixEventLargeFormula1StageBinding.inflate(inflater, container, false)
    }

    private val context: Context get() = binding.root.context

    private fun subscribeToVisibility() {
        // Hides or shows only the container, not the root view.
        val onVisibilityConsume: (Boolean) -> Unit = {
            binding.container.isVisible = it
        }

        // An error is logged through Timber and ends this subscription, so later visibility
        // changes are no longer applied.
        viewModel.getVisibilityStream()
            .subscribe(
                onVisibilityConsume,
                Timber::e
            )
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        // Because the stream comes from a BehaviorSubject, subscribing delivers the latest layout
        // right away, starting with an empty racer list.
        viewModel.getLayoutStream()
            .subscribe(
                ::setLayout,
                Timber::e
            )
            .addTo(disposables)
    }

    // Empty parent class of the layouts.
    open class Layout
}
