package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R

/**
 * Spaces the related-match tiles of the horizontal row: a small gap after every tile but the
 * last.
 */
class SportRelatedMatchesItemDecoration(
    private val resourcesProvider: ResourceProvider,
) : RecyclerView.ItemDecoration() {

    private val spacing by lazy { resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.right = if (position == state.itemCount - 1) 0 else spacing
    }
}
