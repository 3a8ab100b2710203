/*
 * Renders an HTML table widget by turning the view model's precomputed Layout into inflated row
 * and cell views. When bind runs, it stores the HtmlViewModel and builds the table inside one of
 * two containers, a scrollable one or a plain one, depending on Layout.isScrollable. Each Row
 * becomes an inflated table row, and each Cell becomes a styled text view whose links go back
 * through the cell's onLinkClick. onRecycled removes the built views from the same container so
 * that the next bind starts empty.
 */
package htmltable

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.AbstractTextBinding
import app.databinding.HtmlTableContainerBinding
import app.databinding.HtmlTableBinding
import app.databinding.HtmlTableRowBinding
import app.ui.util.setHtmlText
import app.ui.util.setLinearWeight
import app.ui.util.setTableRowSpan
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class HtmlTableViewHolder(
        private val binding: HtmlTableContainerBinding
): WidgetViewHolder(binding.root) {

    /**
     * This is set in bind. onRecycled reads it, so recycling a holder that was never bound throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: HtmlViewModel

    private val context: Context
        get() = itemView.context

    /**
     * This is created once at construction from itemView's context and reused for every row and
     * cell inflation.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * This is the display-ready description of the table. isScrollable picks the container, and
     * rows hold their cells in left-to-right order.
     */
    data class Layout(
            val isScrollable: Boolean,
            val rows: List<Row>
    ) {
        data class Row(
                val cells: List<Cell>
        )
        // colSpan may be null and is passed to setTableRowSpan. weight goes to setLinearWeight,
        // and onLinkClick goes to setHtmlText for link taps.
        data class Cell(
                val colSpan: Int?,
                val gravity: Int,
                val onLinkClick: (String) -> Unit,
                val text: String,
                val textAppearanceResId: Int,
                val weight: Float
        )
    }

    /**
     * This only clears the container that matches isScrollable. Because the layout is cached
     * lazily in HtmlViewModel, that is the same container bindLayout filled.
     */
    private fun clearContainers() {
        if (viewModel.layout.isScrollable) {
            binding.scrollableHtmlTableContainer.removeAllViews()
        } else {
            binding.htmlTableContainer.removeAllViews()
        }
    }

    private fun createRows(htmlTableBinding: HtmlTableBinding, rows: List<HtmlTableViewHolder.Layout.Row>): List<View> {
        return rows.map { row -> createRow(row, htmlTableBinding.htmlTable) }
    }

    /**
     * All cell views are created first and then added to the row in list order.
     */
    private fun addCells(items: List<Layout.Cell>, parent: ViewGroup) {
        val views = items.map { cellItem -> createCell(cellItem, parent) }

        views.forEach { view -> parent.addView(view) }
    }

    private fun createRow(layoutRow: Layout.Row, parent: ViewGroup): View {
        // attachToRoot is false so the parent only supplies layout params. The row is attached
        // later by bindLayout.
        val rowBinding: HtmlTableRowBinding = HtmlTableRowBinding.inflate(
                inflater,
                parent,
                false
        )
        val cells = layoutRow.cells
        addCells(cells, rowBinding.tableBodyRow)
        return rowBinding.root
    }

    private fun createCell(layoutItem: HtmlTableViewHolder.Layout.Cell, parent: ViewGroup): View {
        val cellBinding = AbstractTextBinding.inflate(
                inflater,
                parent,
                false
        )

        val textView = cellBinding.textView
        textView.gravity = layoutItem.gravity
        textView.setTextAppearance(layoutItem.textAppearanceResId)
        textView.setLinearWeight(layoutItem.weight)
        textView.setHtmlText(layoutItem.text, layoutItem.onLinkClick, true)
        textView.setTableRowSpan(layoutItem.colSpan)
        // Without a LinkMovementMethod, the link spans set by setHtmlText would not respond to
        // taps.
        textView.movementMethod = LinkMovementMethod.getInstance()

        return cellBinding.root
    }

    private fun bindLayout(layout: Layout) {
        val scrollable = layout.isScrollable
        // Exactly one container is visible: for example, isScrollable true hides
        // htmlTableContainer and shows the scrollable one.
        binding.htmlTableContainer.isVisible = !scrollable
        binding.scrollableHtmlTableContainer.isVisible = scrollable

        val container = if (scrollable) {
            binding.scrollableHtmlTableContainer
        } else {
            binding.htmlTableContainer
        }
        // This is inflated detached and only added to the container after all rows have been
        // appended.
        val htmlTableBinding =
                HtmlTableBinding.inflate(
                        inflater,
                        container,
                        false
                )

        createRows(htmlTableBinding, layout.rows).forEach { row ->
            htmlTableBinding.htmlTable.addView(row)
        }

        container.addView(htmlTableBinding.root)
    }

    override fun onRecycled() {
        clearContainers()
    }

    override fun bind(viewModel: WidgetController) {
        // Any other WidgetController type throws ClassCastException here.
        this.viewModel = viewModel as HtmlViewModel
        bindLayout(this.viewModel.layout)
    }
}
