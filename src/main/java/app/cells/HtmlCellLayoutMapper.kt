package app.cells

import android.view.Gravity
import app.htmltable.HtmlTableModel
import htmltable.HtmlTableViewHolder

/**
 * Lays out the cells of an article's HTML table: the first row is the header, in a bolder text; the
 * first column is aligned to the start and the others, which hold the values, to the end. A cell
 * spanning several columns takes their share of the row's width.
 */
class HtmlCellLayoutMapper : CellFactory {

    override fun createCell(
        cellIndex: Int,
        model: HtmlTableModel.Cell,
        numOfColumns: Int,
        onLinkClick: (String) -> Unit,
        rowIndex: Int,
    ) = HtmlTableViewHolder.Layout.Cell(
        colSpan = model.colSpan,
        gravity = if (cellIndex == 0) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.END or Gravity.CENTER_VERTICAL,
        onLinkClick = onLinkClick,
        text = model.body,
        textAppearanceResId = if (rowIndex == 0) android.R.style.TextAppearance_Material_Body2 else android.R.style.TextAppearance_Material_Body1,
        weight = (model.colSpan ?: 1).coerceAtLeast(1).toFloat(),
    )
}
