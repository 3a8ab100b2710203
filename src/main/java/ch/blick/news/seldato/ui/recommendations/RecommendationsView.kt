/*
 * Shows recommendation items in a horizontal snapping carousel that is driven by a
 * RecommendationsSnapController. Nothing works until setViewModel is called: it wires the close
 * button and header arrows to the controller, subscribes to the arrow-enabled, layout and action
 * streams, and submits the items. After every layout pass and every scroll step, the first and
 * last completely visible positions go back to the controller, which answers with arrow states and
 * scroll actions. Show and hide actions animate alpha and vertical translation, and
 * NoAnimationAction tears down the listener, holders and all subscriptions held in one
 * CompositeDisposable.
 */
package ch.blick.news.seldato.ui.recommendations

import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.fr.R
import bites.recommendations.HideWithAnimationAction
import bites.recommendations.NoAnimationAction
import bites.recommendations.RecommendationsAdapter
import bites.recommendations.RecommendationsSpacingDecoration
import bites.recommendations.RecommendationsViewModelAction
import bites.recommendations.ShowWithAnimationAction
import bites.recommendations.SmoothScrollToPositionAction
import app.databinding3.RecommendationsViewBinding
import timber.log.Timber
import app.snap.BlockSnapHelper

class RecommendationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.RecommendationsContainerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This block runs before the binding initializer below, because Kotlin runs initializers in
     * declaration order. Index 0 of the typed array is the background and index 1 is the padding,
     * matching the order of the attribute array.
     */
    init {
        // ConstraintLayout 1.1.3, the one served, takes no style resource, so the container style's
        // background and padding are applied here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background, android.R.attr.padding), defStyleAttr, defStyleRes).apply {
            background = getDrawable(0)
            // One padding value is applied to all four sides, and it falls back to 0 when the
            // style does not set it.
            getDimensionPixelSize(1, 0).let { setPadding(it, it, it, it) }
            recycle()
        }
    }

    private val binding = RecommendationsViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is built on first access, which happens inside setupRecyclerView. By then viewModel is
     * already assigned, so onLayoutCompleted can use it.
     */
    private val layoutManager: LinearLayoutManager by lazy { createLayoutManager() }
    private val onScrollListener: RecyclerView.OnScrollListener by lazy { createOnScrollListener() }
    /**
     * The first read of adapter configures the RecyclerView as a side effect. That read is the
     * submitList call at the end of setViewModel.
     */
    private val adapter: RecommendationsAdapter by lazy { RecommendationsAdapter().apply { setupRecyclerView(this) } }
    private val recommendationsItemDecoration: RecommendationsSpacingDecoration by org.koin.java.KoinJavaComponent.inject(RecommendationsSpacingDecoration::class.java)
    /**
     * Once release has disposed this container, RxJava disposes anything added to it right away.
     * Subscriptions made by a later setViewModel call would therefore be dead at once.
     */
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }
    private val snapHelper: BlockSnapHelper by lazy { BlockSnapHelper(1) }

    /**
     * Reading this before setViewModel throws UninitializedPropertyAccessException. Both the
     * layout callback and the scroll listener depend on it.
     */
    private lateinit var viewModel: RecommendationsSnapController

    private fun createLayoutManager() = object : LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false) {
        override fun onLayoutCompleted(state: RecyclerView.State?) {
            super.onLayoutCompleted(state)

            // The positions are reported after each layout so that the arrow states are correct
            // before any scroll happens. Either position is RecyclerView.NO_POSITION (-1) when no
            // item is fully visible.
            viewModel.updateCompletelyVisibleIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
        }
    }

    /**
     * After this call, no more actions, arrow states or layouts from the controller reach the
     * view.
     */
    private fun release() {
        removeScrollListener()
        adapter.releaseHolders()
        disposables.dispose()
    }

    private fun removeScrollListener() {
        binding.recommendationsRecyclerView.removeOnScrollListener(onScrollListener)
    }

    fun setViewModel(viewModel: RecommendationsSnapController) {
        this.viewModel = viewModel

        // The reset is only requested here. Whether the view hides is decided by the actions the
        // controller emits.
        binding.recommendationsCloseButton.setThrottledFunctionClickListener {
            viewModel.emitResetEvent()
        }

        binding.recommendationsSectionHeaderView.setOnArrowLeftClickListener { viewModel.scrollToPreviousSnap() }
        binding.recommendationsSectionHeaderView.setOnArrowRightClickListener { viewModel.scrollToNextSnap() }

        subscribeArrowLeftEnabled()
        subscribeArrowRightEnabled()
        subscribeLayout()
        subscribeViewModelActions()
        adapter.submitList(viewModel.items)
    }

    private fun subscribeViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun createOnScrollListener() = object : RecyclerView.OnScrollListener() {
        // The dx and dy values are ignored. The visible range is recomputed from the layout
        // manager on every scroll callback.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = with(layoutManager) {
            viewModel.updateCompletelyVisibleIndexes(
                findFirstCompletelyVisibleItemPosition(),
                findLastCompletelyVisibleItemPosition()
            )
        }
    }

    private fun setupRecyclerView(adapter: RecommendationsAdapter) {
        binding.recommendationsRecyclerView.apply {
            layoutManager = this@RecommendationsView.layoutManager
            addItemDecoration(recommendationsItemDecoration)
            addOnScrollListener(onScrollListener)
            snapHelper.attachToRecyclerView(this)
            this.adapter = adapter
            setHasFixedSize(true)
        }
    }

    private fun handleViewModelAction(action: RecommendationsViewModelAction) {
        // Each action arrives from observeActions. Errors from any of the streams are only logged,
        // and they end that subscription.
        when (action) {
            is ShowWithAnimationAction -> animateShow(action.duration, action.translationFromY)
            is HideWithAnimationAction -> animateHide(action.duration, action.translationToY)
            is SmoothScrollToPositionAction -> scrollToPosition(action.position)
            is NoAnimationAction -> release()
        }
    }

    data class Layout(
        val carouselPosition: CarouselPosition,
        val closeButtonMarginPx: Int
    )

    private fun animateShow(duration: Long, translationFromY: Float) {
        /**
         * The items are submitted again because animateHide clears the list when it finishes.
         */
        adapter.submitList(viewModel.items)
        this.alpha = 0F
        this.translationY = translationFromY
        this.visibility = View.VISIBLE
        this.animate()
            .alpha(1F)
            .translationY(0F)
            .setDuration(duration)
            .setListener(null)
            .start()
    }

    private fun scrollToPosition(position: Int) {
        // For example, with 5 items a target of 5 or -1 is rejected and only logged.
        when (position in 0 until layoutManager.itemCount) {
            true -> layoutManager.startSmoothScroll(createSmoothScroller(position))
            else -> Timber.e("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun createSmoothScroller(position: Int) = TargetSmoothScroller(binding.root.context).apply {
        setTargetPosition(position)
    }

    private class TargetSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Snaps the target item to the start
        override fun getHorizontalSnapPreference(): Int {
            // This value is LinearSmoothScroller.SNAP_TO_START.
            return -1
        }
    }

    private fun animateHide(duration: Long, translationToY: Float) {
        this.animate()
            .alpha(0F)
            .translationY(translationToY)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden and its list is emptied only after the fade finishes, so
                    // the items stay on screen while they animate out.
                    this@RecommendationsView.visibility = View.GONE
                    adapter.submitList(emptyList())
                }
            })
            .start()
    }

    private fun subscribeArrowLeftEnabled() {
        viewModel.observeCanScrollLeft()
            .subscribe(
                { enabled -> setIsArrowLeftEnabled(enabled) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun subscribeArrowRightEnabled() {
        viewModel.observeCanScrollRight()
            .subscribe(
                { enabled -> setIsArrowRightEnabled(enabled) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun subscribeLayout() {
        viewModel.observeLayout()
            .subscribe(
                { layout -> setLayout(layout) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        val closeButton: View = binding.recommendationsCloseButton
        // A safe cast is used so that an unexpected params type is logged instead of crashing. The
        // same margin value goes on all four sides.
        val params = closeButton.layoutParams as? ViewGroup.MarginLayoutParams
        if (params == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: ${closeButton.layoutParams}")
        } else {
            params.bottomMargin = layout.closeButtonMarginPx
            params.topMargin = layout.closeButtonMarginPx
            params.leftMargin = layout.closeButtonMarginPx
            params.rightMargin = layout.closeButtonMarginPx
            // Assigning the params back makes the new margins take effect.
            closeButton.layoutParams = params
        }
        setCarouselPosition(layout.carouselPosition)
    }

    private fun setCarouselPosition(carouselPosition: CarouselPosition) {
        val headerView: View = binding.recommendationsSectionHeaderView
        // Vertical bias only exists on ConstraintLayout.LayoutParams, which is why this cast
        // differs from the one in setLayout.
        val params = headerView.layoutParams as? ConstraintLayout.LayoutParams
        if (params == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: ${headerView.layoutParams}")
        } else {
            // A bias of 1 pins the header to the bottom of its constraints, and 0.5 centres it.
            // This when is exhaustive over CarouselPosition, so a new constant must be mapped
            // here.
            params.verticalBias = when (carouselPosition) {
                CarouselPosition.BOTTOM -> 1F
                CarouselPosition.CENTER -> 0.5F
            }
            headerView.layoutParams = params
        }
    }

    private fun setIsArrowLeftEnabled(canScrollToPrevious: Boolean) {
        binding.recommendationsSectionHeaderView.setArrowLeftEnabled(canScrollToPrevious)
    }

    private fun setIsArrowRightEnabled(canScrollToNext: Boolean) {
        binding.recommendationsSectionHeaderView.setArrowRightEnabled(canScrollToNext)
    }

    enum class CarouselPosition {
        BOTTOM,
        CENTER
    }
}
