/*
 * Shows a horizontally scrolling two-row grid of nested widgets under a section header whose
 * arrows page through it. bind casts the controller to ElreVanPresenter, fills the header and
 * adapter, wires arrow clicks to the presenter and subscribes to its arrow-enabled flags and
 * action stream. Both layout completion and scrolling report the fully visible position range back
 * to the presenter. onRecycled and reload undo the per-bind listener and subscriptions, so each
 * bind starts from a clean state.
 */
package ch.blick.news.widgets.widgets.elrevan.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import carousel.ui.CarouselAdapter
import carousel.ui.SpacingItemDecoration
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import app.databinding.SectionHeaderListBaseBinding
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.snap.BlockSnapHelper
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import actions2.Action as ElreVanViewModelAction
import actions2.SmoothScrollToPositionAction

class ElreVanView(private val binding: SectionHeaderListBaseBinding) :
    WidgetViewHolder(binding.root),
    Reloadable {

    /**
     * Holds every subscription made in bind; clear() disposes them but keeps the container usable
     * for the next bind.
     */
    private val disposables by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }
    private val _adapter: CarouselAdapter by KoinServiceLocator.injectLazy()
    private val itemDecoration: SpacingItemDecoration by KoinServiceLocator.injectLazy()
    /**
     * Built as a two-row horizontal GridLayoutManager but typed as its LinearLayoutManager parent,
     * which is enough for the find-visible and smooth-scroll calls used here.
     */
    private val layoutManager: LinearLayoutManager by lazy { createLayoutManager() }
    private val scrollListener: RecyclerView.OnScrollListener by lazy { createScrollListener() }
    private val snapHelper by lazy { BlockSnapHelper(2) }

    /**
     * Set only in bind, so the observe methods and the layout and scroll callbacks expect bind to
     * have run first.
     */
    override lateinit var viewModel: ElreVanPresenter

    /**
     * Runs once per holder, so the decoration and snap helper are attached once rather than on
     * every bind.
     */
    init {
        setupRecyclerView()
    }

    data class SectionHeaderLayout(
        val actionType: SectionHeaderView.ActionType,
        val borderColor: Int,
        val isVisible: Boolean,
        val title: String?
    )

    private fun setWidgetViewModels(widgetViewModels: List<WidgetController>) {
        _adapter.apply {
            submitList(widgetViewModels)
        }
    }

    /**
     * With 10 items, position 10 fails the check 0 until 10 and is only logged, while position 9
     * starts a smooth scroll.
     */
    private fun scrollToPosition(targetPosition: Int) {
        val valid = targetPosition in 0 until layoutManager.itemCount
        if (valid) {
            val smoothScroller = createSmoothScroller(targetPosition)
            layoutManager.startSmoothScroll(smoothScroller)
        } else {
            Timber.e("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun observeArrowLeftEnabled() {
        viewModel
            .canScrollLeft
            .subscribe(binding.elreVanSectionHeaderView::setArrowLeftEnabled, Timber::e)
            .addTo(disposables)
    }

    private fun observeArrowRightEnabled() {
        viewModel
            .canScrollRight
            .subscribe(binding.elreVanSectionHeaderView::setArrowRightEnabled, Timber::e)
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel
            .actionStream
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    /**
     * Reporting after every layout pass keeps arrow state current even without a scroll, for
     * example right after submitList; a position of RecyclerView.NO_POSITION (-1) is passed on
     * unchanged when no item is fully visible.
     */
    private fun createLayoutManager(): GridLayoutManager {
        return object : GridLayoutManager(binding.root.context, 2, RecyclerView.HORIZONTAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)

                val newFirstVisible = findFirstCompletelyVisibleItemPosition()
                val newLastVisible = findLastCompletelyVisibleItemPosition()

                viewModel.publishVisibleRange(newFirstVisible, newLastVisible)
            }
        }
    }

    /**
     * Sends the same range as the layout callback on every scroll step, ignoring dx and dy.
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val newFirstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val newLastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

                viewModel.publishVisibleRange(newFirstVisible, newLastVisible)
            }
        }
    }

    private fun createSmoothScroller(targetPosition: Int): LinearSmoothScroller {
        return object : LinearSmoothScroller(binding.root.context) {
            // Snaps the target item to the start.
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }.apply {
            setTargetPosition(targetPosition)
        }
    }

    /**
     * Only smooth-scroll actions are handled; any other action is ignored.
     */
    private fun handleViewModelAction(action: ElreVanViewModelAction) {
        when (action) {
            is SmoothScrollToPositionAction -> this.scrollToPosition(action.position)
            else -> Unit
        }
    }

    /**
     * setHasFixedSize tells RecyclerView that adapter content changes don't alter its own size, so
     * it can skip a full relayout.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = this@ElreVanView.layoutManager
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            adapter = _adapter
            setHasFixedSize(true)
        }
    }

    /**
     * When hidden, the header keeps whatever action type, border and title an earlier bind set.
     */
    private fun setSectionHeaderLayout(layout: SectionHeaderLayout) {
        binding.elreVanSectionHeaderView.apply {
            isVisible = layout.isVisible
            if (layout.isVisible) {
                setActionType(layout.actionType)
                setBorderColor(layout.borderColor)
                setTitle(layout.title)
            }
        }
    }

    /**
     * Stops reaction to the old presenter and removes the listener, so the next bind's
     * addOnScrollListener doesn't register the same instance twice.
     */
    override fun onRecycled() {
        disposables.clear()
        binding.recyclerView.removeOnScrollListener(this.scrollListener)
    }

    override fun bind(viewModel: WidgetController) {
        // Any other WidgetController type fails here with a ClassCastException; this holder only
        // binds ElreVanPresenter.
        val castedViewModel = viewModel as ElreVanPresenter
        this.viewModel = castedViewModel
        binding.recyclerView.addOnScrollListener(scrollListener)
        setSectionHeaderLayout(castedViewModel.viewState)
        setWidgetViewModels(castedViewModel.widgets)
        binding.elreVanSectionHeaderView.apply {
            // These lambdas capture the presenter of the current bind.
            setOnArrowLeftClickListener { castedViewModel.scrollToPrevious() }
            setOnArrowRightClickListener { castedViewModel.scrollToNext() }
        }
        // The subscriptions are only released by onRecycled or reload, which must run before
        // binding again.
        observeArrowLeftEnabled()
        observeArrowRightEnabled()
        observeViewModelActions()
    }

    companion object {}
    /**
     * Same teardown as onRecycled plus releaseAll on the adapter; listener and subscriptions
     * return only when bind runs again.
     */
    override fun reload() {
        disposables.clear()
        binding.recyclerView.removeOnScrollListener(scrollListener)
        _adapter.releaseAll()
    }

}
