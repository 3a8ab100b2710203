/*
 * Adds a small gap to the right of every recommendation except the last, so no trailing gap
 * follows the final item.
 */
package bites.recommendations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R

class RecommendationsSpacingDecoration(
    private val resourcesProvider: ResourceProvider
) : RecyclerView.ItemDecoration() {

    private val spacing by lazy { resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With three items, positions 0 and 1 get the spacing and position 2 gets 0.
        val isLastItem = parent.getChildAdapterPosition(view) == state.itemCount - 1
        outRect.right = if (!isLastItem) spacing else 0
    }

}
