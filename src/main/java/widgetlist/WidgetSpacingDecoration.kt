/*
 * Adds a gap to the right of each list item except the last, sized by the space_s dimension, which
 * is resolved once on first use.
 */
package widgetlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R

internal class WidgetSpacingDecoration(
    private val resourcesProvider: ResourceProvider
) : RecyclerView.ItemDecoration() {

    private val spacing by lazy { resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero() }

    // Every item but the last one gets spacing on its right side.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 5 items, positions 0 to 3 get spacing and position 4 gets 0.
        outRect.right = if (parent.getChildAdapterPosition(view) == state.itemCount - 1) 0 else spacing
    }
}
