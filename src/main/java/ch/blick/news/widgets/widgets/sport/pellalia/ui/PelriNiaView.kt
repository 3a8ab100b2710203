/*
 * Shows a widget with a horizontal, snapping carousel of tiles, a section header with left and
 * right arrows, and an optional call-to-action button. bind casts the controller to
 * PelriNiaViewModel, applies its layout, shows placeholder tiles if no real ones exist yet, and
 * subscribes to the view model's observables for tiles, header action type, arrow enablement and
 * scroll actions, all held in one CompositeDisposable. The layout manager and scroll listener
 * report the first and last completely visible positions to the view model, and arrow clicks ask
 * it to scroll. onRecycled and reload drop the subscriptions and the scroll listener, so updates
 * resume only after the next bind.
 */
package ch.blick.news.widgets.widgets.sport.pellalia.ui

import adapter.SportRelatedMatchesAdapter
import adapter.SportRelatedMatchesItemDecoration
import android.content.res.ColorStateList
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import app.scroll.SmoothScrollToPositionAction
import app.scroll.ScrollAction as PelriNiaViewModelAction
import com.google.android.material.button.MaterialButton
import app.databinding.PellaLiaBinding
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.snap.BlockSnapHelper
import app.sport.tile.PelriNiaTileViewModel
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class PelriNiaView(
    private val binding: PellaLiaBinding
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Only cleared, never disposed, so the same container keeps accepting subscriptions on every
     * later bind.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Assigned in bind; because it is lateinit, reading it earlier throws, and the layout callback
     * and scroll listener both read it.
     */
    override lateinit var viewModel: PelriNiaViewModel

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val sectionHeaderView: SectionHeaderView
        get() = binding.sectionHeader

    private val ctaButton: MaterialButton
        get() = binding.ctaButton

    /**
     * Created on first access, which happens in setupRecyclerView during init.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        createLayoutManager()
    }

    /**
     * A single instance is kept so the exact object added in bind can be removed in onRecycled and
     * reload; without the removal each bind would add one more listener.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        createScrollListener()
    }
    private val snapHelper: BlockSnapHelper by lazy {
        BlockSnapHelper(1)
    }

    private val adapter: SportRelatedMatchesAdapter by KoinServiceLocator.inject(SportRelatedMatchesAdapter::class.java)

    private val itemDecoration: SportRelatedMatchesItemDecoration by KoinServiceLocator.inject(SportRelatedMatchesItemDecoration::class.java)


    /**
     * Runs once per holder, so layout manager, decoration, snap helper and adapter stay attached
     * across binds, while listeners and subscriptions are set up again in every bind.
     */
    init {
        setupRecyclerView()
    }

    private fun handleViewModelAction(action: PelriNiaViewModelAction) {
        if (action is SmoothScrollToPositionAction) {
            scrollToPosition(action.position)
        }
    }

    private fun setupRecyclerView() {
        with(recyclerView) {
            layoutManager = this@PelriNiaView.layoutManager
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            adapter = this@PelriNiaView.adapter
            // Tells the RecyclerView that adapter changes do not change its own size, so item
            // updates need not re-layout its parent.
            setHasFixedSize(true)
        }
    }


    data class Layout(
        val ctaButton: CtaButtonLayout,
        val sectionHeader: SectionHeaderLayout
    ) {

        data class CtaButtonLayout(
            val backgroundColor: Int,
            val isVisible: Boolean,
            val text: String?
        )

        data class SectionHeaderLayout(
            val borderColor: Int,
            val isVisible: Boolean,
            val title: String?
        )
    }

    /**
     * When the button is hidden, its tint and text keep whatever values they had before.
     */
    private fun setCtaButtonLayout(layout: Layout.CtaButtonLayout) {
        with(ctaButton) {
            isVisible = layout.isVisible
            if (layout.isVisible) {
                backgroundTintList = ColorStateList.valueOf(layout.backgroundColor)
                text = layout.text
            }
        }
    }

    /**
     * Header and button are set independently, so either one can be hidden without affecting the
     * other.
     */
    private fun bindLayout(layout: Layout) {
        setSectionHeaderLayout(layout.sectionHeader)
        setCtaButtonLayout(layout.ctaButton)
    }

    private fun setSectionHeaderLayout(layout: Layout.SectionHeaderLayout) {
        with(sectionHeaderView) {
            isVisible = layout.isVisible
            if (layout.isVisible) {
                setBorderColor(layout.borderColor)
                setTitle(layout.title)
            }
        }
    }

    /**
     * Used both for placeholders and for real tiles; each call replaces the whole list shown.
     */
    private fun setTileViewModels(tileViewModels: List<PelriNiaTileViewModel>) {
        adapter.submitList(tileViewModels)
    }

    private fun scrollToPosition(targetPosition: Int) {
        // With 5 items only positions 0 to 4 scroll; a target of 5 or -1 only logs an error.
        if (targetPosition in 0 until layoutManager.itemCount) {
            createSmoothScroller(targetPosition).also {
                layoutManager.startSmoothScroll(it)
            }
        } else {
            Timber.e("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun subscribeActionType() {
        viewModel
            .actionTypeForTopSectionHeaderObservable
            .subscribe(sectionHeaderView::setActionType, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeArrowLeft() {
        viewModel
            .canScrollToLeftObservable
            .subscribe(sectionHeaderView::setArrowLeftEnabled, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeArrowRight() {
        viewModel
            .canScrollToRightObservable
            .subscribe(sectionHeaderView::setArrowRightEnabled, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeTileViewModels() {
        viewModel
            .getTileViewModelsObservable()
            .subscribe(this::setTileViewModels, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeViewModelAction() {
        viewModel
            .getActionObservable()
            .subscribe(this::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun createLayoutManager(): LinearLayoutManager =
        object : LinearLayoutManager(binding.root.context, HORIZONTAL, false) {
            // Runs after every layout pass, for example when a new list is laid out, so the
            // visible range is reported even if the user never scrolls; each find method returns
            // RecyclerView.NO_POSITION (-1) when no item is fully visible.
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                viewModel.updateCompletelyVisibleIndexes(
                    findFirstCompletelyVisibleItemPosition(),
                    findLastCompletelyVisibleItemPosition()
                )
            }
        }

    private fun createScrollListener(): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Called for every scroll step, including the steps of a smooth scroll, so the view
            // model receives the visible range continuously.
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                val firstCompletelyVisibleIndex =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleIndex =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                viewModel.updateCompletelyVisibleIndexes(
                    firstCompletelyVisibleIndex,
                    lastCompletelyVisibleIndex
                )
            }
        }

    private fun createSmoothScroller(targetPosition: Int): LinearSmoothScroller {
        val context = binding.root.context
        return object : LinearSmoothScroller(context) {

            // Aligns the target item with the start of the list
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }

        }.apply {
            // The target must be set before startSmoothScroll is called, since it tells the
            // scroller which item to bring into view.
            this.targetPosition = targetPosition
        }
    }

    override fun onRecycled() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable for the next bind.
        disposables.clear()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun bind(viewModel: WidgetController) {
        // The controller must be a PelriNiaViewModel; any other type throws ClassCastException
        // here.
        this.viewModel = viewModel as PelriNiaViewModel
        recyclerView.addOnScrollListener(scrollListener)
        bindLayout(viewModel.viewState)
        // Placeholders are shown only while the view model has no tiles; tiles emitted by the
        // subscription below then replace them.
        if (!viewModel.hasTileViewModels()) {
            setTileViewModels(viewModel.placeholderViewModels)
        }
        subscribeTileViewModels()
        subscribeActionType()
        subscribeArrowLeft()
        subscribeArrowRight()
        ctaButton.setThrottledFunctionClickListener {
            viewModel.emitSeeMoreEvent()
        }
        // Arrow clicks only call the view model; any actual scrolling arrives through the action
        // subscription as a SmoothScrollToPositionAction.
        sectionHeaderView.setOnArrowLeftClickListener {
            viewModel.scrollToPrevious()
        }
        sectionHeaderView.setOnArrowRightClickListener {
            viewModel.scrollToNext()
        }
        // Subscribed last, after every listener is in place, so an emitted scroll action finds the
        // holder fully bound.
        subscribeViewModelAction()
    }

    /**
     * Does the same as onRecycled and does not resubscribe, so the widget stays idle until bind is
     * called again.
     */
    override fun reload() {
        disposables.clear()
        recyclerView.removeOnScrollListener(scrollListener)
    }
}
