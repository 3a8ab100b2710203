package ch.blick.news.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Wraps one scrollable child inside a ViewPager2 so swipes along the pager axis go to the child
 * while it can still scroll.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Content moves opposite to the finger, so a delta of +20 checks direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2 horizontal and vertical orientation. A missing child counts
            // as not scrollable.
            0 -> getChild()?.canScrollHorizontally(direction)
            1 -> getChild()?.canScrollVertically(direction)
            else -> throw IllegalArgumentException()
        } ?: false
    }

    private fun handleTouchIntercept(event: MotionEvent) {
        getParentViewPager()?.run {
            val parentViewPager: ViewPager2 = this
            val orientation = parentViewPager.orientation
            // Early return if child can't scroll in same direction as parent
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                return@run
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Save initial position of the press.
                startX = event.x
                startY = event.y
                // By default, prevent the parent ViewPager2 from scrolling when the user tries to
                // move this view
                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                val dx = event.x - startX
                val dy = event.y - startY
                val isVpHorizontal = orientation == 0
                // assuming ViewPager2 touch-slop is 2x touch-slop of child
                val scaledDx = abs(dx) * if (isVpHorizontal) 0.5f else 1f
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else 0.5f
                // While both axes stay under the slop, nothing changes, so the disallow set on
                // ACTION_DOWN stays in force.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only adjusts parent interception. Returning super's result keeps this layout's own
     * interception unchanged.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleTouchIntercept(event)
        return super.onInterceptTouchEvent(event)
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    /**
     * Find our parent [ViewPager2]
     */
    private fun getParentViewPager(): ViewPager2? {
        // Walks up the view tree. With no ViewPager2 ancestor this returns null and the host does
        // nothing.
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }
}
