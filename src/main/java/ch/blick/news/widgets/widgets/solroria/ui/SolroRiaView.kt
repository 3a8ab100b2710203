/*
 * Shows a horizontally scrolling, snapping row of bites under a section header, driven by a
 * SolroRiaWidgetPresenter. The RecyclerView is set up once at construction. bind then pushes
 * header state and the item list, wires header clicks to presenter calls, and subscribes to
 * presenter streams for gradient alpha, arrow enablement and scroll actions. Layout passes and
 * scrolling report the first and last completely visible positions back to the presenter, which
 * feeds those streams. bind adds the scroll listener and subscriptions anew each time, so it
 * relies on onRecycled or reload tearing them down between binds.
 */
package ch.blick.news.widgets.widgets.solroria.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.bite.BiteViewModel
import app.databinding.SolroRiaBindingBase
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.snap.BlockSnapHelper
import app.widget.solroria.SolroRiaViewModelAction
import app.widget.solroria.SmoothScrollToPositionAction
import app.widget.ui.CommentAdapter
import app.widget.ui.SpacingItemDecoration
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger
import org.koin.core.parameter.parametersOf

class SolroRiaView(private val binding: SolroRiaBindingBase) : WidgetViewHolder(binding.root), Reloadable {

    private val biteAdapter: CommentAdapter by lazy { CommentAdapter() }
    private val itemDecoration: SpacingItemDecoration by KoinServiceLocator.inject(
        SpacingItemDecoration::class.java,
        parameters = { parametersOf(2) }
    )
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val layoutManager: LinearLayoutManager by lazy { createLayoutManager() }
    private val scrollListener: RecyclerView.OnScrollListener by lazy { createScrollListener() }
    private val snapHelper: BlockSnapHelper by lazy { BlockSnapHelper(2) }

    /**
     * Assigned only in bind; the click lambdas, the scroll listener and the layout manager
     * callback all read it when they fire, so they follow the latest bound presenter.
     */
    override lateinit var viewModel: SolroRiaWidgetPresenter

    init {
        setupRecyclerView()
    }

    /**
     * On recycle the subscriptions are disposed, not just cleared (assuming clear() disposes). This
     * lets the same container keep accepting new subscriptions on the next bind.
     */
    override fun onRecycled() {
        disposables.clear()
        removeScrollListener()
    }

    override fun bind(viewModel: WidgetController) {
        // Smart-casts the parameter for the rest of the method; a different controller type throws
        // ClassCastException here.
        viewModel as SolroRiaWidgetPresenter
        this.viewModel = viewModel

        // Removed again by removeScrollListener, which keeps one registration per bind.
        binding.recyclerView.addOnScrollListener(scrollListener)

        bindSectionHeader(viewModel.viewState)
        submitBites(viewModel.widgetItems)
        bindSectionHeaderListeners()

        subscribeToGradientLeft()
        subscribeToGradientRight()
        subscribeToArrowLeftEnabled()
        subscribeToArrowRightEnabled()
        subscribeToViewModelActions()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = biteAdapter
        // Tells RecyclerView that adapter content changes don't alter its own size, so item
        // updates don't force a relayout of the parent.
        recyclerView.setHasFixedSize(true)
    }

    override fun reload() {
        // clear() disposes the current subscriptions but keeps the CompositeDisposable usable, so
        // subscriptions added by a following bind stay active.
        disposables.clear()
        removeScrollListener()
    }

    private fun removeScrollListener() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    private fun submitBites(biteViewModels: List<BiteViewModel>) {
        biteAdapter.submitList(biteViewModels)
    }

    private fun bindSectionHeader(sectionHeaderLayout: SectionHeaderLayout) {
        binding.solroRiaSectionTitleView.setBorderColor(sectionHeaderLayout.borderColor)
        binding.solroRiaSectionTitleView.setLogo(sectionHeaderLayout.logoUrl)
        binding.solroRiaSectionTitleView.setTitle(sectionHeaderLayout.title)
        binding.solroRiaSectionTitleView.visibility = if (sectionHeaderLayout.isVisible) View.VISIBLE else View.GONE
    }

    private fun bindSectionHeaderListeners() {
        // Click lambdas call presenter methods rather than touching the list directly; scrolling
        // comes back through getActionEvents as a SmoothScrollToPositionAction.
        binding.solroRiaSectionTitleView.apply {
            setOnArrowLeftClickListener {
                viewModel.scrollToPreviousBite()
            }
            setOnArrowRightClickListener {
                viewModel.scrollToNextBite()
            }
            setOnLogoClickListenerWithThrottling {
                viewModel.emitOpenEvent()
            }
        }
    }

    private fun scrollToPosition(targetPosition: Int) {
        // With 5 items, position 4 scrolls and position 5 or -1 only logs, so an out-of-range
        // action from the presenter is ignored.
        if (targetPosition >= 0 && targetPosition < layoutManager.itemCount) {
            val linearSmoothScroller = createSmoothScroller(targetPosition)
            layoutManager.startSmoothScroll(linearSmoothScroller)
        } else {
            Logger.log("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun startGradientLeftAnimation(targetAlpha: Float) {
        binding.solroRiaGradientLeftView.animateAlpha(targetAlpha)
    }

    private fun startGradientRightAnimation(targetAlpha: Float) {
        binding.solroRiaGradientRightView.animateAlpha(targetAlpha)
    }

    private fun createSmoothScroller(targetPosition: Int): LinearSmoothScroller {
        val context = binding.root.context
        return BiteSmoothScroller(context).apply {
            setTargetPosition(targetPosition)
        }
    }

    private fun handleViewModelAction(action: SolroRiaViewModelAction) {
        // Any other action subtype matches no branch and is ignored.
        when (action) {
            is SmoothScrollToPositionAction -> {
                scrollToPosition(action.position)
            }
        }
    }

    /**
     * distinctUntilChanged drops repeated values, and doOnNext runs before the filter for every
     * new value. The filter skips values equal to the view's current alpha, e.g. a target of 1f
     * while alpha is already 1f starts no animation.
     */
    private fun subscribeToGradientLeft() {
        viewModel.gradientLeftAlpha
            .distinctUntilChanged()
            .doOnNext {
                binding.solroRiaGradientLeftView.clearAnimation()
            }
            .filter {
                it != binding.solroRiaGradientLeftView.alpha
            }
            .subscribe({
                startGradientLeftAnimation(it)
            }, {
                Logger.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Same pipeline as the left gradient, applied to the right gradient view.
     */
    private fun subscribeToGradientRight() {
        viewModel.gradientRightAlpha
            .distinctUntilChanged()
            .doOnNext {
                binding.solroRiaGradientRightView.clearAnimation()
            }
            .filter {
                it != binding.solroRiaGradientRightView.alpha
            }
            .subscribe({
                startGradientRightAnimation(it)
            }, {
                Logger.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Each emitted value goes straight to the header arrow with no de-duplication.
     */
    private fun subscribeToArrowLeftEnabled() {
        viewModel.canScrollLeft
            .subscribe({
                binding.solroRiaSectionTitleView.setArrowLeftEnabled(it)
            }, {
                Logger.e(it)
            })
            .addTo(disposables)
    }

    private fun subscribeToArrowRightEnabled() {
        viewModel.canScrollRight
            .subscribe({
                binding.solroRiaSectionTitleView.setArrowRightEnabled(it)
            }, {
                Logger.e(it)
            })
            .addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel.getActionEvents()
            .subscribe({
                handleViewModelAction(it)
            }, {
                Logger.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Horizontal and not reversed. onLayoutCompleted reports visible positions after every layout
     * pass, which covers changes that involve no scroll, such as the first list submission. The
     * find methods return RecyclerView.NO_POSITION (-1) when no item is fully visible.
     */
    private fun createLayoutManager() = object : LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false) {
        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
            viewModel.updateCompletelyVisibleIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
        }
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        // Fires at each scroll step, so during a smooth scroll the presenter gets repeated updates
        // to the visible range.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            viewModel.updateCompletelyVisibleIndexes(layoutManager.findFirstCompletelyVisibleItemPosition(), layoutManager.findLastCompletelyVisibleItemPosition())
        }
    }

    /**
     * Used by scrollToPosition so that arrow-driven scrolls end with the target item aligned to
     * the leading edge.
     */
    class BiteSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Snaps the target item to the start
        override fun getHorizontalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }
    }

    companion object {
        /**
         * Animates through ViewPropertyAnimator over 400 ms; a new alpha animation on the same
         * view replaces the running one.
         */
        private fun View.animateAlpha(targetAlpha: Float) {
            animate()
                .alpha(targetAlpha)
                .setDuration(400)
                .start()
        }
    }

    /**
     * Header state read by bindSectionHeader; when isVisible is false the header is set to GONE
     * and takes no space in the layout.
     */
    data class SectionHeaderLayout(
        val borderColor: Int,
        val isVisible: Boolean,
        val logoUrl: String?,
        val title: String?,
    )
}
