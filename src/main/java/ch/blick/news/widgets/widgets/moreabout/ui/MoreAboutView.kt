/*
 * Shows a horizontally scrolling carousel of child widgets under a section header, driven by a
 * MoreAboutWidgetPresenter. The RecyclerView, decoration, snap helper and adapter are wired once
 * at construction. bind then attaches the presenter, picks a two-row grid or a single-row list,
 * submits the children and subscribes to the presenter's arrow-state and action streams. Scrolling
 * and grid layout passes report the completely visible range back to the presenter, which answers
 * with arrow states and scroll actions. reload and onRecycled drop the subscriptions and the
 * scroll listener that bind added.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import app.databinding.MoreAboutBinding
import app.extensions.addTo
import org.koin.java.KoinJavaComponent.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import carousel.ui.CarouselAdapter as MoreAboutAdapter
import carousel.ui.SpacingItemDecoration as MoreAboutItemDecoration
import app.snap.BlockSnapHelper
import app.moreabout.MoreAboutAction as MoreAboutViewModelAction
import app.moreabout.SmoothScrollToPositionAction
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class MoreAboutView(
    private val binding: MoreAboutBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Set only in bind; the scroll listener and grid layout callbacks read it, so they must not
     * run before bind.
     */
    override lateinit var viewModel: MoreAboutWidgetPresenter

    /**
     * Holds every subscription made in bind, so reload and onRecycled can cancel them together.
     */
    private val disposables by lazy { CompositeDisposable() }
    private val adapter: MoreAboutAdapter by inject(MoreAboutAdapter::class.java)
    private val itemDecoration: MoreAboutItemDecoration by inject(MoreAboutItemDecoration::class.java)

    /**
     * A single listener instance, so removeOnScrollListener in reload and onRecycled matches the
     * one that bind added.
     */
    private val scrollListener by lazy { createScrollListener() }
    private val snapHelper by lazy { BlockSnapHelper(2) }

    init {
        setupRecyclerView()
    }

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException for any other controller type; otherwise it smart-casts the
        // parameter for the rest of the method.
        viewModel as MoreAboutWidgetPresenter
        this.viewModel = viewModel
        binding.sectionHeaderView.setOnArrowLeftClickListener(::onLeftArrowClicked)
        binding.sectionHeaderView.setOnArrowRightClickListener(::onRightArrowClicked)
        // Must follow the assignment above, since createLayoutManager reads hasMultipleItems from
        // the new presenter.
        binding.recyclerView.layoutManager = createLayoutManager()
        binding.recyclerView.addOnScrollListener(scrollListener)

        submitWidgetViewModels(viewModel.widgetPresenters)
        setSectionHeaderLayout(viewModel.viewState)

        binding.sectionHeaderView.setOnLogoClickListenerWithThrottling(::onLogoClicked)

        bindLeftArrowState()
        bindRightArrowState()
        bindViewModelActions()
    }


    override fun reload() {
        // Clearing the container, unlike disposing it, keeps later additions to it active;
        // being lazy, the same instance is reused.
        disposables.clear()
        adapter.releaseAll()
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Unlike reload, this does not call adapter.releaseAll.
     */
    override fun onRecycled() {
        disposables.clear()
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            adapter = this@MoreAboutView.adapter
            setHasFixedSize(true)
        }
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            with(recyclerView.layoutManager as LinearLayoutManager) {
                // The cast covers both managers because GridLayoutManager extends
                // LinearLayoutManager. Either position is RecyclerView.NO_POSITION (-1) when no
                // item is completely visible.
                viewModel.onVisibleItemsChanged(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
            }
        }
    }

    private fun createLayoutManager() = if (viewModel.hasMultipleItems) {
        createGridLayoutManager()
    } else {
        createLinearLayoutManager()
    }

    private fun createLinearLayoutManager() =
        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Two spans laid out horizontally, so items fill two rows and scroll sideways.
     */
    private fun createGridLayoutManager(): GridLayoutManager = object : GridLayoutManager(
        binding.root.context,
        2,
        GridLayoutManager.HORIZONTAL,
        false
    ) {
        // Reports the visible range after every layout pass, so the presenter learns it before any
        // scroll. The linear manager reports only on scroll.
        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
            viewModel.onVisibleItemsChanged(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
        }
    }

    private fun submitWidgetViewModels(widgetViewModels: List<WidgetController>) {
        adapter.submitList(widgetViewModels)
    }

    /**
     * Under Rx rules an error ends the subscription, so no later actions are handled until the
     * next bind subscribes again.
     */
    private fun bindViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                { action ->
                    handleViewModelAction(action)
                },
                { logging ->
                    Timber.e(logging)
                }
            )
            .addTo(disposables)
    }

    /**
     * Any other action type falls through and is ignored.
     */
    private fun handleViewModelAction(action: MoreAboutViewModelAction) {
        when (action) {
            is SmoothScrollToPositionAction -> scrollToPosition(action.position)
        }
    }

    private fun scrollToPosition(targetPosition: Int) {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager != null) {
            // Only positions inside the adapter range are scrolled to. With itemCount 5, position
            // 4 scrolls and position 5 is logged. A missing layout manager is skipped silently.
            if (targetPosition >= 0 && targetPosition < layoutManager.itemCount) {
                val smoothScroller = createSmoothScroller(targetPosition)
                layoutManager.startSmoothScroll(smoothScroller)
            } else {
                Timber.e("Unable to scroll because target position goes outside of the items range.")
            }
        }
    }

    private fun createSmoothScroller(targetPosition: Int) =
        PositionSmoothScroller(binding.root.context).apply {
            setTargetPosition(targetPosition)
        }

    /**
     * Enables or disables the header's left arrow on each emission; errors are only logged.
     */
    private fun bindLeftArrowState() {
        viewModel.canScrollLeft
            .subscribe(
                { arrowLeft ->
                    binding.sectionHeaderView.setArrowLeftEnabled(arrowLeft)
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
            .addTo(disposables)
    }

    private fun bindRightArrowState() {
        viewModel.canScrollRight
            .subscribe(
                { arrowRight ->
                    binding.sectionHeaderView.setArrowRightEnabled(arrowRight)
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
            .addTo(disposables)
    }

    private fun onLeftArrowClicked(view: View?) {
        viewModel.onPreviousClicked()
    }

    private fun onRightArrowClicked(view: View?) {
        viewModel.onNextClicked()
    }

    private fun onLogoClicked(view: View?) {
        viewModel.onMoreAboutClicked()
    }

    private fun setSectionHeaderLayout(layout: SectionHeaderLayout) {
        with(binding.sectionHeaderView) {
            // The header's content setters run only when the header is shown, so a hidden header
            // keeps whatever it last displayed.
            isVisible = layout.isVisible
            if (layout.isVisible) {
                setActionType(layout.actionType)
                setBorderColor(layout.borderColor)
                setLogo(layout.logoUrl)
                setTitle(layout.title)
            }
        }
    }

    /**
     * Header configuration read from the presenter's viewState in bind and applied by
     * setSectionHeaderLayout.
     */
    data class SectionHeaderLayout(
        val actionType: SectionHeaderView.ActionType,
        @ColorInt val borderColor: Int,
        val isVisible: Boolean,
        val logoUrl: String?,
        val title: String?,
    )

}
