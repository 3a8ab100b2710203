/*
 * Shows a horizontally scrolling carousel of nested widgets under a section header, driven by a
 * CarouselPresenter. The RecyclerView, adapter, spacing decoration and snap helper are wired once
 * at construction. bind then attaches the presenter, the scroll listener, the header content and
 * click handlers, and the Rx subscriptions. reload undoes the subscriptions and the scroll
 * listener and releases the adapter's views, so each reuse needs a new bind. Visible item indexes
 * flow to the presenter after layout and on scroll, and the presenter sends scroll actions back,
 * which the view runs as smooth scrolls.
 */
package ch.blick.news.widgets.widgets.carousel.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.carousel.action.CarouselAction
import app.carousel.action.SmoothScrollToPositionAction
import app.databinding.CarouselBinding
import app.extensions.addTo
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject
import app.snap.BlockSnapHelper
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import widgetlist.WidgetListAdapter
import widgetlist.WidgetSpacingDecoration

class CarouselView(
    private val binding: CarouselBinding
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Koin resolves this lazily on first access, which happens in setupRecyclerView during init.
     */
    private val adapter: WidgetListAdapter by inject(WidgetListAdapter::class.java)
    private val itemDecoration: WidgetSpacingDecoration by inject(WidgetSpacingDecoration::class.java, parameters = { parametersOf(1) })
    /**
     * Holds every subscription made in bind. reload calls clear rather than dispose, so the same
     * container accepts the subscriptions of the next bind.
     */
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }
    /**
     * Lazy so that the RecyclerView, the scroll listener and scrollToPosition all share one layout
     * manager instance.
     */
    private val layoutManager by lazy { createLayoutManager() }
    private val scrollListener by lazy { createScrollListener() }
    private val snapHelper by lazy { BlockSnapHelper(1) }

    /**
     * Set only by bind, so reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: CarouselPresenter

    init {
        setupRecyclerView()
    }

    override fun bind(viewModel: WidgetController) {
        // A controller of any other type makes this cast throw ClassCastException.
        this.viewModel = viewModel as CarouselPresenter
        // Added on every bind and removed in reload, so bind and reload should alternate.
        binding.recyclerView.addOnScrollListener(scrollListener)
        bindSectionHeader(viewModel.carouselViewState)
        updateWidgets(viewModel.widgets)
        setupHeaderListeners()
        observeArrowLeftEnabled()
        observeArrowRightEnabled()
        observeViewModelActions()
    }

    /**
     * Reverses what bind attached, so a recycled holder doesn't keep updating from an old
     * presenter.
     */
    override fun reload() {
        disposables.clear()
        binding.recyclerView.removeOnScrollListener(scrollListener)
        adapter.releaseViews()
    }

    private fun bindSectionHeader(layout: SectionHeaderLayout) {
        binding.carouselSectionHeaderView.setBorderColor(layout.borderColor)
        binding.carouselSectionHeaderView.setLogo(layout.logoUrl)
        binding.carouselSectionHeaderView.setTitle(layout.title)
        // Visibility is all-or-nothing: GONE removes the header from layout rather than leaving an
        // empty gap.
        binding.carouselSectionHeaderView.setVisibility(if (layout.isVisible) View.VISIBLE else View.GONE)
    }

    private fun setupHeaderListeners() {
        binding.carouselSectionHeaderView.apply {
            setOnArrowLeftClickListener { onArrowLeftClick(it) }
            setOnArrowRightClickListener { onArrowRightClick(it) }
            setOnLogoClickListenerWithThrottling { onLogoClick(it) }
            setOnTitleClickListener { onTitleClick(it) }
        }
    }

    private fun onArrowLeftClick(view: View) {
        viewModel.scrollToPrevious()
    }

    private fun onArrowRightClick(view: View) {
        viewModel.scrollToNext()
    }

    private fun onLogoClick(view: View) {
        viewModel.publishVisibilityEvent()
    }

    private fun onTitleClick(view: View) {
        // A title tap publishes a title click event instead of scrolling or opening anything.
        viewModel.publishRefreshEvent()
    }

    private fun updateWidgets(widgetViewModels: List<WidgetController>) {
        adapter.submitList(widgetViewModels)
    }

    private fun scrollToPosition(targetPosition: Int) {
        // With 5 items, a target from 0 to 4 scrolls, while -1 or 5 only logs an error and leaves
        // the list where it is.
        if (targetPosition in 0 until layoutManager.itemCount) {
            val smoothScroller = createSmoothScroller(targetPosition)
            layoutManager.startSmoothScroll(smoothScroller)
        } else {
            Timber.e("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun observeArrowLeftEnabled() {
        // On an error the stream terminates after logging, so the arrow keeps its last enabled
        // state.
        viewModel.canScrollToLeftObservable.subscribe({
            binding.carouselSectionHeaderView.setArrowLeftEnabled(it)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    private fun observeArrowRightEnabled() {
        viewModel.canScrollToRightObservable.subscribe({
            binding.carouselSectionHeaderView.setArrowRightEnabled(it)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    private fun observeViewModelActions() {
        // Every emitted action goes to handleViewModelAction, which is the only way the presenter
        // moves the list.
        viewModel.observeActions().subscribe({
            handleViewModelAction(it)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    private fun createLayoutManager(): LinearLayoutManager {
        // Overriding onLayoutCompleted reports the visible range after each layout pass, including
        // the first, before any scroll happens. Only fully visible items count, and either index
        // is RecyclerView.NO_POSITION when no item is fully visible.
        return object : LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                viewModel.publishVisibleItemIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
            }
        }
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Fires on every scroll step, and dx and dy are ignored because only the resulting
             * visible range matters.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutManager.apply {
                    viewModel.publishVisibleItemIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
                }
            }
        }
    }

    private fun createSmoothScroller(targetPosition: Int): LinearSmoothScroller {
        return CarouselSmoothScroller(binding.root.context).apply {
            setTargetPosition(targetPosition)
        }
    }

    private fun handleViewModelAction(action: CarouselAction) {
        // Only SmoothScrollToPositionAction is handled, and any other action passes through
        // without effect.
        when (action) {
            is SmoothScrollToPositionAction -> scrollToPosition(action.position)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // The this@CarouselView qualifier is needed because inside apply, layoutManager and
            // adapter refer to the RecyclerView's own properties.
            layoutManager = this@CarouselView.layoutManager
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            adapter = this@CarouselView.adapter
            setHasFixedSize(true)
        }
    }

    // Smooth scroller that brings the target item to the start of the list.
    class CarouselSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START aligns the target item's leading edge with the list's start, instead of
         * the default of scrolling just far enough to show it.
         */
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }

    /**
     * Header content, where isVisible maps to VISIBLE or GONE and a null logoUrl or title is
     * passed through unchanged to the header view.
     */
    data class SectionHeaderLayout(
        val borderColor: Int,
        val isVisible: Boolean,
        val logoUrl: String?,
        val title: String?
    )

}
