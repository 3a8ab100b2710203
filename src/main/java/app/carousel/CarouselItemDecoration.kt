package app.carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R

/**
 * Spaces the items of a one-row horizontal carousel: a small gap after every item but the last.
 */
class CarouselItemDecoration(
    private val resources: ResourceProvider,
) : RecyclerView.ItemDecoration() {

    private val spacing by lazy { resources.getDimensionPixels(R.dimen.space_s).orZero() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        outRect.right = if (isLast) 0 else spacing
    }
}
