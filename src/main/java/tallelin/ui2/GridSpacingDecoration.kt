/*
 * Computes per-item offsets for a GridLayoutManager so that columns are spaced evenly. The
 * parent's width per span, minus the item size, gives each cell's spare width. That spare width
 * goes between columns and above every row after the first. With any other layout manager, or
 * none, the offsets stay at the defaults from super.
 */
package tallelin.ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getDimensionPixelSizeOrNull
import app.extensions.orZero
import ch.blick.news.fr.R

/**
 * Spreads the width left over next to each item across the grid columns;
 * items in the first row get no top offset.
 */
class GridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Taken from the media item size dimension; if the dimension is missing it becomes 0, and each
     * offset then uses the full span width.
     */
    private val spacing: Int by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.tallelin_media_item_size)
            .orZero()
    }

    override
    fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager ?: return
        if (layoutManager !is GridLayoutManager) return
        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)
        // Example: width 1080, 3 spans and spacing 300 give 1080 / 3 - 300 = 60 px of spare width
        // per cell.
        val cellSize = (parent.measuredWidth / spanCount) - spacing
        val isFirstRow = position < spanCount
        // Row and column come only from the adapter position, so every item counts as one span
        // wide. NO_POSITION (-1) lands in the first row and in neither edge column.
        val isFirstColumn = position % spanCount == 0
        val isLastColumn = position % spanCount == spanCount - 1

        with(outRect) {
            bottom = 0
            // Using the 60 px example, the left/right offsets are 0/60 in the first column, 30/30
            // in the middle and 60/0 in the last. With one span, the first-column branch wins.
            left = when {
                isFirstColumn -> 0
                isLastColumn -> cellSize
                else -> cellSize / 2
            }
            right = when {
                isFirstColumn -> cellSize
                isLastColumn -> 0
                else -> cellSize / 2
            }
            top = when {
                isFirstRow -> 0
                else -> cellSize
            }
        }
    }
}
