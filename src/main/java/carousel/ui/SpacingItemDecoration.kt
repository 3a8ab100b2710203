/*
 * Sets the spacing around carousel items: small spacing on left and right of every item, and
 * extra-small top spacing only for items at odd adapter positions.
 */
package carousel.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R

class SpacingItemDecoration(private val resourcesProvider: ResourceProvider) : RecyclerView.ItemDecoration() {

    /**
     * Both sizes are looked up on first use, not when the decoration is built.
     */
    private val spacingSmall by lazy { resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero() }
    private val spacingXs by lazy { resourcesProvider.getDimensionPixels(R.dimen.space_xs).orZero() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // While an item is being removed this can be RecyclerView.NO_POSITION (-1); -1 % 2 is -1,
        // so it counts as odd and gets top spacing.
        val itemPosition = parent.getChildAdapterPosition(view)
        // Example: position 0 gets top 0, position 3 gets spacingXs.
        val isPairItem = itemPosition % 2 == 0

        outRect.left = spacingSmall
        outRect.right = spacingSmall
        // Only items at odd positions get top spacing
        outRect.top = if (isPairItem) 0 else spacingXs
    }
}
