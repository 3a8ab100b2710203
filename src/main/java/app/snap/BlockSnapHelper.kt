/*
 * Snaps a horizontal RecyclerView so that an item whose adapter position is a multiple of
 * blockSize lines up with the start padding. findSnapView picks the boundary item closest to the
 * start, unless the final item is already fully visible. calculateDistanceToFinalSnap turns that
 * item's offset into a horizontal scroll. A cached horizontal OrientationHelper measures every
 * offset.
 */
package app.snap

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import kotlin.math.absoluteValue

/**
 * blockSize must be positive: the boundary test takes the position modulo it, and zero throws
 * ArithmeticException.
 */
class BlockSnapHelper(private val blockSize: Int) : LinearSnapHelper() {
    private var orientationHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distanceToStart = distanceToStart(layoutManager, targetView)
        // Only the x distance is returned, and y is always 0.
        return intArrayOf(distanceToStart, 0)
    }

    /**
     * The result is positive when the child starts right of the padded start edge and negative
     * when it starts left of it. For example, padding 16 and a decorated start of 116 give 100.
     */
    private fun distanceToStart(layoutManager: RecyclerView.LayoutManager, targetView: View): Int {
        val orientationHelper = getOrientationHelper(layoutManager)
        return orientationHelper.getDecoratedStart(targetView) - orientationHelper.startAfterPadding
    }

    /**
     * Null means no snap. The position read is the last completely visible one, so with 10 items
     * and item 9 fully visible the list stays put at its end. A non-linear layout manager yields
     * null here, which falls through to the block search.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val firstVisibleItemPos = findFirstVisibleItemPosition(layoutManager)

        val endOfScrollList = layoutManager.itemCount - 1

        return when {
            firstVisibleItemPos != null && firstVisibleItemPos == endOfScrollList -> null
            else -> findSnapViewByBlock(layoutManager)
        }
    }

    /**
     * Find the child at a block boundary with the minimum distance to the start of the layout.
     */
    private fun findSnapViewByBlock(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager.childCount == 0) {
            timber.log.Timber.d("Unable to find a snap view, because layout manager does not have children.")
            return null
        }
        var closestChild: View? = null
        var startOffset = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // Using the absolute distance lets a boundary item just past the start compete with
            // one ahead of it. For example, with blockSize 3, position 3 at -40 and position 6 at
            // 300, position 3 is picked. If no visible child sits on a boundary, the result is
            // null.
            val currentOffset = distanceToStart(layoutManager, child).absoluteValue
            val position = layoutManager.getPosition(child)
            if (currentOffset < startOffset && position % blockSize == 0) {
                startOffset = currentOffset
                closestChild = child
            }
        }
        return closestChild
    }

    private fun findFirstVisibleItemPosition(layoutManager: RecyclerView.LayoutManager): Int? {
        return (layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        var tempHelper = orientationHelper
        // The helper is rebuilt whenever a different layout manager is passed, and it is always
        // horizontal.
        if (tempHelper == null || tempHelper.layoutManager != layoutManager) {
            tempHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            orientationHelper = tempHelper
        }
        return tempHelper
    }
}
