/*
 * RecyclerView decoration that spaces widget rows, paints their background and draws foreground
 * borders. Offsets for each item come from WidgetSpacingCalculator, given the widget's neighbour
 * in adapter position. onDraw reuses those same offsets to stretch a colored rectangle over the
 * item plus its margins, and onDrawOver hands cue and identified modules to their border drawers.
 * Neighbours are looked up through the adapter, not through visible children, and ConcatAdapters
 * are unwrapped to the list that holds the item.
 */
package widget.spacing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.toWidgetViewHolder as asWidgetViewHolder
import app.content.CueModule
import app.content.IdentifiedModule
import app.ralrafen.decoration.RalraFenForegroundDrawer
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ui.recipe.RecipeBorderDrawer

class WidgetItemDecoration(
    private val ralraFenForegroundDrawer: RalraFenForegroundDrawer,
    private val recipeForegroundDrawer: RecipeBorderDrawer,
    private val widgetBackgroundColorProvider: WidgetBackgroundColorProvider,
    private val widgetSpacingProvider: WidgetSpacingCalculator
) : RecyclerView.ItemDecoration() {

    /**
     * Paint and Rect are shared by all children and overwritten for each one during a draw pass.
     */
    private val paint by lazy { Paint() }
    private val rect by lazy { Rect() }

    /**
     * Grows the view bounds by the same four offsets getItemOffsets reserves, so the painted
     * background also fills the gaps between items.
     */
    private fun updateBoundsRect(parent: RecyclerView, view: View, widgetView: WidgetViewHolder) {
        rect.set(
            view.left - getLeftSpacing(parent, view, widgetView),
            view.top - getTopSpacing(parent, view, widgetView),
            view.right + getRightSpacing(parent, view, widgetView),
            view.bottom + getBottomSpacing(parent, view, widgetView)
        )
    }

    /**
     * Neighbours are found by adapter position ±1. A position outside the adapter yields null, so
     * for the first item the previous model is null.
     */
    private fun getNextViewModel(parent: RecyclerView, view: View) = parent
        .getChildAdapterPosition(view)
        .let { getViewModelAt(parent, it + 1) }
    private fun getPreviousViewModel(parent: RecyclerView, view: View) = parent
        .getChildAdapterPosition(view)
        .let { getViewModelAt(parent, it - 1) }

    private fun getBottomSpacing(parent: RecyclerView, view: View, widgetView: WidgetViewHolder) = widgetSpacingProvider.getSpacingBetween(getNextViewModel(parent, view), widgetView)
    /**
     * Leading, trailing and top spacing are all derived from the previous item; only the bottom
     * spacing looks at the next one.
     */
    private fun getLeftSpacing(parent: RecyclerView, view: View, widgetView: WidgetViewHolder) = widgetSpacingProvider.getLeadingSpacing(getPreviousViewModel(parent, view), widgetView)
    private fun getRightSpacing(parent: RecyclerView, view: View, widgetView: WidgetViewHolder) = widgetSpacingProvider.getTrailingSpacing(getPreviousViewModel(parent, view), widgetView)
    private fun getTopSpacing(parent: RecyclerView, view: View, widgetView: WidgetViewHolder) = widgetSpacingProvider.getMinSpacingWithPrevious(getPreviousViewModel(parent, view), widgetView)

    /**
     * Views whose holder is not a widget holder leave outRect as passed in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        getWidgetView(parent, view)?.let { widgetView ->
            outRect.set(
                getLeftSpacing(parent, view, widgetView),
                getTopSpacing(parent, view, widgetView),
                getRightSpacing(parent, view, widgetView),
                getBottomSpacing(parent, view, widgetView)
            )
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Runs before the children are drawn, so the rectangle sits behind the widget's own
        // content.
        parent.children.forEach { view ->
            getWidgetView(parent, view)?.let { widgetView ->
                widgetBackgroundColorProvider.getBackgroundColorFor(widgetView.viewModel)?.let { color ->
                    paint.color = color
                    updateBoundsRect(parent, view, widgetView)
                    canvas.drawRect(rect, paint)
                }
            }
        }
        super.onDraw(canvas, parent, state)
    }

    /**
     * Draws after the children. CueModule is checked first, so a module that is both a CueModule
     * and an IdentifiedModule goes only to the cue drawer.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { view ->
            getWidgetView(parent, view)?.let { widgetView ->
                val module = widgetView.widgetMode
                val previousViewModel = getPreviousViewModel(parent, view)
                val nextViewModel = getNextViewModel(parent, view)
                if (module is CueModule) {
                    ralraFenForegroundDrawer.draw(module, canvas, nextViewModel, previousViewModel, view)
                } else if (module is IdentifiedModule) {
                    recipeForegroundDrawer.draw(module, canvas, nextViewModel, previousViewModel, view, widgetView)
                }
            }
        }
        super.onDrawOver(canvas, parent, state)
    }

    companion object {
        /**
         * A null result means the view is not a widget and is skipped by every caller.
         */
        private fun getWidgetView(parent: RecyclerView, view: View) = parent
            .getChildViewHolder(view)?.asWidgetViewHolder()

        /**
         * Returns null when the adapter is missing or the position is out of range.
         */
        private fun getViewModelAt(parent: RecyclerView, position: Int) = parent
            .adapter
            ?.let { adapter ->
                if (adapter.isValidPosition(position))
                    adapter.resolveViewModel(position)
                else
                    null
            }

        // Concat adapters are unwrapped recursively down to the adapter holding the item.
        private fun RecyclerView.Adapter<*>.resolveViewModel(position: Int): WidgetController? =
            when (this) {
                is ConcatAdapter -> getWrappedAdapterAndPosition(position)
                    .let { it.first.resolveViewModel(it.second) }
                is ListAdapter<*, *> -> currentList.getOrNull(position) as? WidgetController
                else -> null
            }

        /**
         * Bounds the lookup to 0 until itemCount. A ConcatAdapter's count is the sum of its
         * wrapped adapters, so an index that passes here is always found by
         * getWrappedAdapterAndPosition.
         */
        private fun RecyclerView.Adapter<*>.isValidPosition(position: Int) = position >= 0 && position < itemCount

        /**
         * The wrapped adapter holding the item at [position] and the item's position within it
         * (ConcatAdapter offers this itself only from recyclerview 1.3 on).
         */
        private fun ConcatAdapter.getWrappedAdapterAndPosition(position: Int): Pair<RecyclerView.Adapter<*>, Int> {
            // Subtracts each wrapped adapter's size until the index fits. With sizes 3 and 5,
            // position 4 gives 4 − 3 = 1, which is position 1 in the second adapter.
            var localPosition = position
            for (adapter in adapters) {
                if (localPosition < adapter.itemCount) return adapter to localPosition
                localPosition -= adapter.itemCount
            }
            // Reached only when position is at least the total item count.
            throw IllegalArgumentException("Cannot find wrapped adapter for $position")
        }
    }
}
