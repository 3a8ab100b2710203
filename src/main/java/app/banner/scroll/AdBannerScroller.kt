package app.banner.scroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves the welcome ad together with the content below it. The ad sits above a scroll container;
 * scrolling the content down takes height away from the ad until it is gone, and scrolling back
 * to the top gives it back. It also runs the expand and collapse animations of the ad.
 */
class AdBannerScroller(private val adView: View) {

    /** Height the ad has when fully shown; taken from the measured view when it is expanded. */
    private var fullHeight = 0
    private var detachScrollTarget: (() -> Unit)? = null
    private var scrollToTop: ((Boolean) -> Unit)? = null
    private var animator: ValueAnimator? = null

    fun attachScrollTarget(scrollView: ScrollView) {
        detach()
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY -> onContentScrolled(scrollY - oldScrollY) }
        detachScrollTarget = { scrollView.setOnScrollChangeListener(null) }
        scrollToTop = { animate -> if (animate) scrollView.smoothScrollTo(0, 0) else scrollView.scrollTo(0, 0) }
    }

    fun attachScrollTarget(nestedScrollView: NestedScrollView) {
        detach()
        nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY -> onContentScrolled(scrollY - oldScrollY) }
        )
        detachScrollTarget = { nestedScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?) }
        scrollToTop = { animate -> if (animate) nestedScrollView.smoothScrollTo(0, 0) else nestedScrollView.scrollTo(0, 0) }
    }

    fun attachScrollTarget(recyclerView: RecyclerView) {
        detach()
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onContentScrolled(dy)
            }
        }
        recyclerView.addOnScrollListener(listener)
        detachScrollTarget = { recyclerView.removeOnScrollListener(listener) }
        scrollToTop = { animate -> if (animate) recyclerView.smoothScrollToPosition(0) else recyclerView.scrollToPosition(0) }
    }

    /** Grows the ad from no height to its measured height. */
    fun expandWithAnimation() {
        adView.measure(
            View.MeasureSpec.makeMeasureSpec((adView.parent as? View)?.width ?: 0, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        fullHeight = adView.measuredHeight
        // With nothing measured yet the ad keeps the height its own layout gives it.
        if (fullHeight <= 0) return
        animateHeight(0, fullHeight, onEnd = null)
    }

    /** Shrinks the ad to no height, then calls [callback]; the scroll container is released. */
    fun collapseWithCallback(callback: () -> Unit) {
        detach()
        animateHeight(currentHeight(), 0, onEnd = callback)
    }

    /**
     * Brings the content under the ad to its start and hides the ad, so the article is shown;
     * [animate] scrolls and collapses smoothly instead of at once.
     */
    fun resetScrollPositions(animate: Boolean) {
        scrollToTop?.invoke(animate)
        if (animate) animateHeight(currentHeight(), 0, onEnd = null) else setHeight(0)
    }

    private fun onContentScrolled(dy: Int) {
        if (dy == 0 || fullHeight <= 0 || animator?.isRunning == true) return
        // Scrolling down (dy > 0) takes height from the ad, scrolling up gives it back.
        setHeight((currentHeight() - dy).coerceIn(0, fullHeight))
    }

    private fun currentHeight(): Int = adView.layoutParams?.height?.takeIf { it >= 0 } ?: adView.height

    private fun setHeight(height: Int) {
        val params = adView.layoutParams ?: return
        params.height = height
        adView.layoutParams = params
    }

    private fun animateHeight(from: Int, to: Int, onEnd: (() -> Unit)?) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener { setHeight(it.animatedValue as Int) }
            if (onEnd != null) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd()
                    }
                })
            }
            start()
        }
    }

    private fun detach() {
        detachScrollTarget?.invoke()
        detachScrollTarget = null
        scrollToTop = null
    }

    companion object {
        private const val ANIMATION_DURATION_MS = 300L
    }
}
