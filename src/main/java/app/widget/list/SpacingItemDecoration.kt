/*
 * Gives every list item small left and right padding, plus a top gap that alternates with the
 * adapter position.
 */
package app.widget.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R

class SpacingItemDecoration(private val resourcesProvider: ResourceProvider) : RecyclerView.ItemDecoration() {
    private val spaceSmall by lazy { resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero() }
    private val spaceExtraSmall by lazy { resourcesProvider.getDimensionPixels(R.dimen.space_xs).orZero() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Position 0 gets a top of 0 and position 1 gets the extra-small space. A position of -1
        // counts as odd, since -1 % 2 is -1.
        val isEven = itemPosition % 2 == 0
        outRect.left = spaceSmall
        outRect.right = spaceSmall
        outRect.top = if (isEven) 0 else spaceExtraSmall
    }
}
