/*
 * Converts an HtmlTableModel into the Layout that HtmlTableViewHolder draws, delegating each
 * cell's construction to CellFactory. The Layout is built once, on its first read, and cached.
 * Link taps in cells call onLinkClick, which posts an HtmlTableLinkClickEvent to
 * widgetEventSubject.
 */
package htmltable

import app.cells.CellFactory
import app.extensions.toLinkTarget
import app.htmltable.HtmlTableModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.subjects.Subject
import html.table.event.HtmlTableLinkClickEvent

class HtmlViewModel(
        private val htmlCellLayoutMapper: CellFactory,
        override val model: HtmlTableModel,
        private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * This is computed on first access and then reused, so later reads return the same rows and
     * scroll flag.
     */
    private val layoutLazy: Lazy<HtmlTableViewHolder.Layout> = lazy {
        buildLayout()
    }

    val layout: HtmlTableViewHolder.Layout by layoutLazy

    private fun buildLayout(): HtmlTableViewHolder.Layout {
        val rows = model.rows.mapIndexed { rowIndex, row ->
            buildRow(rowIndex, row)
        }
        return HtmlTableViewHolder.Layout(shouldScroll(rows), rows)
    }

    /**
     * numOfColumns is this row's own cell count, so rows of different lengths give the factory
     * different values.
     */
    private fun buildRow(rowIndex: Int, model: HtmlTableModel.Row): HtmlTableViewHolder.Layout.Row {
        return model.cells.mapIndexed { cellIndex, cell ->
            buildCell(cellIndex, cell, model.cells.size, rowIndex)
        }.let { HtmlTableViewHolder.Layout.Row(it) }
    }

    private fun buildCell(cellIndex: Int, model: HtmlTableModel.Cell, numOfColumns: Int, rowIndex: Int): HtmlTableViewHolder.Layout.Cell {
        return htmlCellLayoutMapper.createCell(cellIndex, model, numOfColumns, this::onLinkClick, rowIndex)
    }

    companion object

    /**
     * The tapped link string is converted with toLinkTarget and emitted together with this
     * controller as the event source.
     */
    fun onLinkClick(linkString: String) {
        val linkClickModel = linkString.toLinkTarget()
        widgetEventSubject.onNext(HtmlTableLinkClickEvent(linkClickModel, this))
    }

    /**
     * Only the first row's cell count is checked: 5 cells scrolls, 4 does not, and no rows gives
     * false.
     */
    fun shouldScroll(rows: List<HtmlTableViewHolder.Layout.Row>): Boolean {
        if (rows.isNotEmpty()) {
            val numCols = rows[0].cells.size
            return numCols > 4
        }
        return false
    }

}
