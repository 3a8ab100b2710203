/*
 * Spaces carousel cells that fill columns of rowsCount items each. Each cell gets a small right
 * gap and an extra-small top gap, except for cells at the top of a column and the last items.
 */
package app.carousel4

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R

internal class CarouselSpacingDecoration(
    private val resourcesProvider: ResourceProvider,
    private val rowsCount: Int,
) : RecyclerView.ItemDecoration() {

    private val spaceSmall by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero()
    }
    private val spaceXs by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_xs).orZero()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // rowsCount must be non-zero. With rowsCount 3, positions 0, 3 and 6 start columns and get
        // no top gap.
        val isColumnStart = position % rowsCount == 0
        // True for the last rowsCount adapter items. With 6 items and rowsCount 2, positions 4 and
        // 5 get no right gap.
        val isLast = state.itemCount - position <= rowsCount
        outRect.apply {
            right = if (isLast) 0 else spaceSmall
            top = if (isColumnStart) {
                0
            } else {
                spaceXs
            }
        }
    }
}
