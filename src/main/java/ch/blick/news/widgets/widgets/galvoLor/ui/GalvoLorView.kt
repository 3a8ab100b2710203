/*
 * Shows a horizontal carousel widget: bind() takes the view model, fills a section header, a
 * call-to-action button and the tile list, and sends button and arrow clicks back to the view
 * model. After each layout pass and each scroll, the first and last completely visible item
 * indexes go to the view model, which answers through observables that set the header action type,
 * enable the arrows and request smooth scrolls. All subscriptions share one CompositeDisposable,
 * which onRecycled() and reload() clear while also removing the scroll listener that bind() adds.
 * bind() must assign viewModel before the layout manager or scroll listener report indexes.
 */
package ch.blick.news.widgets.widgets.galvoLor.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselAdapter
import app.carousel.CarouselItemDecoration
import app.databinding.GalvoLorBindingBase
import app.di.koin.injectLazy
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.galvolor.events.CarouselAction as GalvoLorViewModelAction
import app.galvolor.events.SmoothScrollToPositionAction
import app.snap.BlockSnapHelper
import app.carousel2.CarouselItemViewModel
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class GalvoLorView(
    private val binding: GalvoLorBindingBase,
) : WidgetViewHolder(binding.root), Reloadable {
    override lateinit var viewModel: GalvoLorViewModel
    /**
     * Collects the four subscriptions made at the end of bind().
     */
    private val disposables by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }
    private val layoutManager: LinearLayoutManager by lazy { createLayoutManager() }

    private val itemDecoration: CarouselItemDecoration by injectLazy(CarouselItemDecoration::class.java)
    private val adapter by lazy { CarouselAdapter() }
    private val scrollListener by lazy { createScrollListener() }

    private val snapHelper: BlockSnapHelper by lazy { BlockSnapHelper(3) }
    init {
        setupRecyclerView()
    }

    private fun handleViewModelAction(action: GalvoLorViewModelAction) {
        // Only SmoothScrollToPositionAction is handled; as a statement this when needs no else, so
        // other action types are dropped.
        when (action) {
            is SmoothScrollToPositionAction -> scrollToPosition(action.position)
        }
    }

    private fun setupRecyclerView() {
        binding.carouselRecyclerView.apply {
            layoutManager = this@GalvoLorView.layoutManager
            addItemDecoration(itemDecoration)
            adapter = this@GalvoLorView.adapter
        }
        snapHelper.attachToRecyclerView(binding.carouselRecyclerView)
    }

    private fun bindCtaButton(layout: Layout.CtaButtonLayout) = with(binding.carouselCtaButton) {
        text = layout.text
        isVisible = layout.isVisible
    }

    private fun bindSectionHeader(layout: Layout.SectionHeaderLayout) = with(binding.carouselSectionHeaderView) {
        setTitle(layout.title)
        this.isVisible = layout.isVisible
    }

    private fun bindTiles(tileViewModels: List<CarouselItemViewModel>) {
        adapter.submitItems(tileViewModels)
    }

    private fun scrollToPosition(targetPosition: Int) {
        // Example: with 5 items only positions 0 to 4 scroll; 5 or -1 are logged and ignored.
        if (targetPosition >= 0 && targetPosition < layoutManager.itemCount) {
            // The scroller puts the target item at the start edge of the list rather than just
            // bringing it into view.
            val scroller = createScroller(targetPosition)
            layoutManager.startSmoothScroll(scroller)
        } else {
            Timber.e("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun observeSectionHeaderActionType() {
        viewModel
            .actionTypeForTopSectionHeaderObservable
            .subscribe(binding.carouselSectionHeaderView::setActionType, Timber::e)
            .addTo(disposables)
    }

    private fun observeCanScrollToLeft() {
        viewModel
            .canScrollToLeftObservable
            .subscribe(binding.carouselSectionHeaderView::setArrowLeftEnabled, Timber::e)
            .addTo(disposables)
    }

    private fun observeCanScrollToRight() {
        viewModel
            .canScrollToRightObservable
            .subscribe(binding.carouselSectionHeaderView::setArrowRightEnabled, Timber::e)
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel
            .getActionObservable()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun createLayoutManager(): LinearLayoutManager {
        // Horizontal and not reversed, so position 0 sits at the start edge and scrollToNext moves
        // toward higher indexes.
        return object : LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // Reporting after every layout keeps the arrow states right when items change
                // without any scroll, such as the first layout after submitItems; with no fully
                // visible item the finders return RecyclerView.NO_POSITION (-1).
                viewModel.emitCompletelyVisibleItemIndexes(
                    firstCompletelyVisibleItemIndex = findFirstCompletelyVisibleItemPosition(),
                    lastCompletelyVisibleItemIndex = findLastCompletelyVisibleItemPosition(),
                )
            }
        }
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Runs for every scroll step, so the view model gets many, often identical, index
             * pairs during one fling.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.emitCompletelyVisibleItemIndexes(
                    firstCompletelyVisibleItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition(),
                    lastCompletelyVisibleItemIndex = layoutManager.findLastCompletelyVisibleItemPosition(),
                )
            }
        }
    }

    private fun createScroller(targetPosition: Int): LinearSmoothScroller {
        return ScrollToPositionScroller(binding.root.context).apply {
            setTargetPosition(targetPosition)
        }
    }

    override fun onRecycled() {
        disposables.clear()
        // Without this removal the next bind() would add the same listener again and each scroll
        // would report twice.
        binding.carouselRecyclerView.removeOnScrollListener(scrollListener)
    }

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException if given any other controller type.
        this.viewModel = viewModel as GalvoLorViewModel
        // Paired with the removal in onRecycled() and reload(); bind() assumes one of them ran
        // since the last bind.
        binding.carouselRecyclerView.addOnScrollListener(scrollListener)

        viewModel.galvoLorView.run {
            bindSectionHeader(sectionHeader)
            bindCtaButton(ctaButton)
        }
        bindTiles(viewModel.tiles)

        binding.carouselCtaButton.setThrottledFunctionClickListener {
            viewModel.emitClickEvent()
        }

        binding.carouselSectionHeaderView.apply {
            // These handlers only notify the view model; any movement comes back as a
            // SmoothScrollToPositionAction through observeViewModelActions().
            setOnArrowLeftClickListener { viewModel.scrollToPrevious() }
            setOnArrowRightClickListener { viewModel.scrollToNext() }
        }

        // Subscribed after the static content is set, so values emitted right away land on views
        // already filled.
        observeSectionHeaderActionType()
        observeCanScrollToLeft()
        observeCanScrollToRight()
        observeViewModelActions()
    }

    override fun reload() {
        // Like onRecycled(), this only clears the container, which keeps accepting later
        // additions, so the next bind() can register new subscriptions on it.
        disposables.clear()
        binding.carouselRecyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Display state for the header and button, read in bind() from viewModel.galvoLorView; a null
     * text or title is passed on unchanged.
     */
    data class Layout(
        val ctaButton: CtaButtonLayout,
        val sectionHeader: SectionHeaderLayout,
    ) {
        data class CtaButtonLayout(
            val isVisible: Boolean,
            val text: String?,
        )

        data class SectionHeaderLayout(
            val isVisible: Boolean,
            val title: String?,
        )
    }
}
