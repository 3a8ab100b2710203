/*
 * Adds a horizontal gap after every item but the last in a RecyclerView, sized by the space_s
 * dimension from ResourceProvider.
 */
package app.widget.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.extensions.orZero
import app.resources.ResourceProvider

import ch.blick.news.fr.R

internal class SpacingItemDecoration(
    private val resourcesProvider: ResourceProvider
) : RecyclerView.ItemDecoration() {
    /**
     * Resolved lazily on the first offset query and then reused for every later item.
     */
    private val spacing by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Turns the not-last test into a multiplier: with 5 items, positions 0–3 get spacing and
        // position 4 gets 0. A view whose adapter position is unknown (-1) also gets the gap,
        // unless itemCount is 0.
        fun Boolean.toInt(): Int {
            return if (this) 1 else 0
        }

        // every item but the last one gets spacing on its right side
        outRect.right = (!(parent.getChildAdapterPosition(view) == state.itemCount - 1)).toInt() * spacing
    }
}
