/*
 * Binds a horizontal, three-row carousel of widgets to a VideoCarouselPresenter and mirrors the
 * presenter's state in the section header and the two edge gradients. The RecyclerView is set up
 * once, at construction, with a grid layout manager, a spacing decoration, a snap helper and an
 * adapter from KoinServiceLocator. bind must run before any layout or scroll callback, because
 * both callbacks report the visible item range through the lateinit viewModel. Each bind adds a
 * scroll listener and five Rx subscriptions to a shared CompositeDisposable; onRecycled and reload
 * remove them, and reload also releases the adapter's widgets.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui

import carousel.events.SmoothScrollToPositionAction
import carousel.events.VideoCarouselAction as VideoCarouselViewModelAction
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.carousel4.CarouselSpacingDecoration
import app.carousel4.WidgetCarouselAdapter
import app.databinding.SectionedRecyclerBindingBase
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import org.koin.core.parameter.parametersOf
import app.snap.BlockSnapHelper
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class VideoCarouselView(private val binding: SectionedRecyclerBindingBase) :
    WidgetViewHolder(binding.root),
    Reloadable {

    /**
     * Holds every subscription made in bind; clear() disposes them but leaves the container usable
     * for the next bind.
     */
    private val disposables by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }

    companion object {
        /**
         * Fades the view from its current alpha to targetAlpha over 400 ms.
         */
        private fun startAlphaAnimation(view: View, targetAlpha: Float) {
            view.animate().alpha(targetAlpha)
                .setDuration(400L)
                .start()
        }
    }

    /**
     * The presenter's viewState has this type; isVisible false maps to GONE, so a hidden header
     * takes no space.
     */
    data class SectionHeaderLayout(
        val borderColor: Int,
        val isVisible: Boolean,
        val logoUrl: String?,
        val title: String?,
    )

    /**
     * Assigned only in bind; the layout-manager and scroll-listener callbacks read it, so they
     * rely on bind having run first.
     */
    override lateinit var viewModel: VideoCarouselPresenter

    /**
     * Declared as LinearLayoutManager but built by createGridLayoutManager as a three-span
     * horizontal grid.
     */
    private val layoutManager: LinearLayoutManager by lazy { createGridLayoutManager() }
    private val scrollListener: RecyclerView.OnScrollListener by lazy { createScrollListener() }
    /**
     * Takes the same 3 as the grid's span count and the decoration's parameter.
     */
    private val snapHelper: BlockSnapHelper by lazy {
        BlockSnapHelper(3)
    }
    private val widgetAdapter: WidgetCarouselAdapter by KoinServiceLocator.injectLazy(WidgetCarouselAdapter::class.java)
    private val itemDecoration: CarouselSpacingDecoration by KoinServiceLocator.injectLazy(CarouselSpacingDecoration::class.java) {
        parametersOf(
            3
        )
    }

    init {
        setupRecyclerView()
    }

    /**
     * A horizontal snap preference of -1 is LinearSmoothScroller.SNAP_TO_START, so the target item
     * comes to rest aligned with the start edge.
     */
    private fun createSmoothScroller(targetPosition: Int): LinearSmoothScroller =
        object : LinearSmoothScroller(binding.root.context) {
            override fun getHorizontalSnapPreference(): Int {
                return -1
            }
        }.apply {
            setTargetPosition(targetPosition)
        }

    private fun handleViewModelAction(action: VideoCarouselViewModelAction) {
        // Any other action type is ignored.
        if (action is SmoothScrollToPositionAction) {
            scrollToPosition(action.position)
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            setLayoutManager(this@VideoCarouselView.layoutManager)
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            setAdapter(widgetAdapter)
            // Tells RecyclerView that adapter changes don't change the list's own size.
            setHasFixedSize(true)
        }
    }

    private fun setSectionHeaderLayout(layout: SectionHeaderLayout) {
        binding.videoCarouselSectionHeaderView.run {
            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
            setBorderColor(layout.borderColor)
            setLogo(layout.logoUrl)
            setTitle(layout.title)
        }
    }

    private fun submitWidgets(widgetViewModels: List<WidgetController>) {
        widgetAdapter.submitList(widgetViewModels)
    }

    private fun scrollToPosition(targetPosition: Int) {
        // Accepts only 0 until itemCount; with 9 items, both 9 and -1 log an error and no scroll
        // happens.
        if (targetPosition >= 0 && targetPosition < layoutManager.itemCount) {
            val smoothScroller = createSmoothScroller(targetPosition)
            layoutManager.startSmoothScroll(smoothScroller)
        } else {
            Timber.e("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun startGradientLeftAnimation(targetAlpha: Float) {
        startAlphaAnimation(binding.videoCarouselGradientLeftView, targetAlpha)
    }

    private fun startGradientRightAnimation(targetAlpha: Float) {
        startAlphaAnimation(binding.videoCarouselGradientRightView, targetAlpha)
    }

    /**
     * distinctUntilChanged drops repeated values, and the filter skips values the view already
     * shows; for example, the stream 0, 0, 1 on a view at alpha 0 starts a single animation,
     * toward 1.
     */
    private fun subscribeToGradientLeft() {
        viewModel.gradientLeftAlphaStream
            .distinctUntilChanged()
            .doOnNext { binding.videoCarouselGradientLeftView.clearAnimation() }
            .filter { it != binding.videoCarouselGradientLeftView.alpha }
            .subscribe({ targetAlpha ->
                startGradientLeftAnimation(targetAlpha)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Same pipeline as the left gradient, applied to the right gradient view.
     */
    private fun subscribeToGradientRight() {
        viewModel.gradientRightAlphaStream
            .distinctUntilChanged()
            .doOnNext { binding.videoCarouselGradientRightView.clearAnimation() }
            .filter { it != binding.videoCarouselGradientRightView.alpha }
            .subscribe({ targetAlpha ->
                startGradientRightAnimation(targetAlpha)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Enables or disables the header's left arrow each time the presenter emits a value.
     */
    private fun subscribeToArrowLeftEnabled() {
        viewModel.canScrollLeftStream
            .subscribe({ isEnabled ->
                binding.videoCarouselSectionHeaderView.setArrowLeftEnabled(isEnabled)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun subscribeToArrowRightEnabled() {
        viewModel.canScrollRightStream
            .subscribe({ isEnabled ->
                binding.videoCarouselSectionHeaderView.setArrowRightEnabled(isEnabled)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Routes the presenter's actions to handleViewModelAction; today only smooth-scroll actions
     * have an effect.
     */
    private fun subscribeToViewModelActions() {
        viewModel.observeActions()
            .subscribe({ action ->
                handleViewModelAction(action)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun createGridLayoutManager(): GridLayoutManager {
        return object : GridLayoutManager(binding.root.context, 3, HORIZONTAL, false) {
            // Lays out additional items beyond the visible area on both ends
            override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
                // Lays out items over twice the view's width beyond each edge; a 1080 px wide list
                // lays out 2160 px of extra items on each side.
                val extraLayoutSpaceDouble = width * 2
                extraLayoutSpace[0] = extraLayoutSpaceDouble
                extraLayoutSpace[1] = extraLayoutSpaceDouble
            }

            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)

                // Reports the fully visible range after every layout pass, so the presenter is
                // updated even when nothing has scrolled.
                viewModel.updateVisibleItemIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
            }
        }
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            layoutManager.apply {
                // Reports the same range as onLayoutCompleted, on every scroll step.
                viewModel.updateVisibleItemIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
            }
        }
    }

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException if the controller isn't a VideoCarouselPresenter.
        this.viewModel = viewModel as VideoCarouselPresenter

        binding.recyclerView.addOnScrollListener(scrollListener)

        // The header and the adapter list are set from the presenter's current state before the
        // streams are subscribed.
        setSectionHeaderLayout(viewModel.viewState)
        submitWidgets(viewModel.widgets)

        binding.videoCarouselSectionHeaderView.setOnLogoClickListenerWithThrottling {
            viewModel.onPartnerLogoClicked()
        }

        binding.videoCarouselSectionHeaderView.setOnArrowLeftClickListener {
            viewModel.scrollToPreviousSnap()
        }

        binding.videoCarouselSectionHeaderView.setOnArrowRightClickListener {
            viewModel.scrollToNextSnap()
        }

        subscribeToGradientLeft()
        subscribeToGradientRight()
        subscribeToArrowLeftEnabled()
        subscribeToArrowRightEnabled()
        subscribeToViewModelActions()
    }

    override fun onRecycled() {
        // This calls clear() on disposables. Unlike reload, it keeps the adapter's widgets.
        disposables.clear()
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Does the same as onRecycled, and also calls releaseAll on the adapter.
     */
    override fun reload() {
        disposables.clear()
        binding.recyclerView.removeOnScrollListener(scrollListener)
        widgetAdapter.releaseAll()
    }
}
