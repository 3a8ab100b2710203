/*
 * Turns one table cell model, its position and a link-click callback into a view-holder layout
 * cell.
 */
package app.cells

import app.htmltable.HtmlTableModel
import htmltable.HtmlTableViewHolder

interface CellFactory {
    fun createCell(
        cellIndex: Int,
        model: HtmlTableModel.Cell,
        numOfColumns: Int,
        onLinkClick: (String) -> Unit,
        rowIndex: Int,
    ): HtmlTableViewHolder.Layout.Cell
}
