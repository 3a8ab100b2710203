package app.htmltable

import app.content.Module
import app.widget4.WidgetModel

/**
 * Row and Cell are data classes, so two tables with equal rows compare equal.
 */
data class HtmlTableModel(
    val block: Module?,
    val isSubscriptionRequired: Boolean?,
    val rows: List<Row>,
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired

    data class Row(val cells: List<Cell>)
    /**
     * colSpan is nullable, so a cell may carry no span value at all.
     */
    data class Cell(val body: String, val colSpan: Int?)
}
