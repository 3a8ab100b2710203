/*
 * Turns a TextBodyDto into a widget model. HTML containing "<table>" is parsed with Jsoup into
 * rows of cells for an HtmlTableModel. Any other HTML becomes the body of a DaldaRioModel styled
 * by the injected ColorSchemeResolver. The block comes only from ForcedValues, and the
 * subscription flag falls back to the DTO. Blank text and missing tables or rows raise
 * AdException, which createWidgetModel logs and turns into null.
 */
package app.htmltable2

import app.ads2.ColorSchemeResolver
import app.content.Module
import app.dto.TextBodyDto
import app.error.AdException
import app.extensions.selectOrNull
import app.htmltable.HtmlTableModel
import app.htmltable.HtmlTableModel.Cell
import app.htmltable.HtmlTableModel.Row
import logging.Logger
import app.modules.ThemeMode
import app.widget4.WidgetModel
import app.parser.WidgetDtoMapper.ForcedValues
import htmltext.DaldaRioModel
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class TextBodyMapper(
    private val widgetStyleProvider: ColorSchemeResolver
) {

    fun toBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun createWidgetModel(
        forcedValues: ForcedValues?,
        textBodyDto: TextBodyDto
    ): WidgetModel? = try {
        val htmlText = extractHtmlText(textBodyDto)
        val block = toBlock(forcedValues)
        val isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, textBodyDto)

        // contains is case-sensitive and exact, so "<TABLE>" or "<table class=x>" alone falls
        // through to DaldaRioModel.
        if (htmlText.contains("<table>")) {
            HtmlTableModel(
                block = block,
                isSubscriptionRequired = isSubscriptionRequired,
                rows = parseHtmlTable(htmlText)
            )
        } else {
            DaldaRioModel(
                block = block,
                body = htmlText,
                isSubscriptionRequired = isSubscriptionRequired,
                style = createWidgetStyle(block)
            )
        }
    } catch (adException: AdException) {
        // Only AdException is caught: missing or blank htmlText, a missing table or a table
        // without rows all end here as null.
        Logger.d(adException)
        null
    }

    @Throws(AdException::class)
    fun extractHtmlText(textBodyDto: TextBodyDto): String =
        textBodyDto.htmlText?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract htmlText from TextBodyDto because it is missing: $textBodyDto"
        )

    @Throws(AdException::class)
    fun parseHtmlTable(htmlText: String): List<Row> {
        val jsoup = Jsoup.parse(htmlText)
        val table = jsoup.selectOrNull("table")?.getOrNull(0)
            ?: throw AdException("Unable to extract HtmlTableModel from TextBodyDto because table is missing: $htmlText")
        // A null or empty row list both throw, so HtmlTableModel never gets an empty table.
        return parseRows(table)?.takeUnless { it.isEmpty() }
            ?: throw AdException("Unable to extract HtmlTableModel from TextBodyDto because rows are missing: $htmlText")
    }

    /**
     * A non-null forced value wins even when false; only a null forced value or null forcedValues
     * falls back to the DTO flag.
     */
    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, textBodyDto: TextBodyDto): Boolean? =
        forcedValues?.subscriptionRequired ?: textBodyDto.isSubscriptionRequired

    fun createWidgetStyle(block: Module?): ThemeMode =
        widgetStyleProvider.getColorScheme(block)

    fun parseRows(table: Element): List<Row>? {
        val rows = table.selectOrNull("tr") ?: return null
        return rows.mapNotNull { parseRow(it) }
    }

    private fun parseRow(row: Element): Row? {
        val cells = parseCells(row) ?: return null
        return Row(cells)
    }

    fun parseCells(row: Element): List<Cell>? {
        // td cells are tried only when the th lookup returns null, so a row with th cells ignores
        // its td cells.
        val cells = row.selectOrNull("th") ?: row.selectOrNull("td") ?: return null
        return cells.mapNotNull { parseCell(it) }
    }

    private fun parseCell(cell: Element): Cell {
        val attribute = cell.attributes().find { it.key == "colspan" }
        // A missing or non-numeric colspan, such as "2x", yields null instead of failing, while
        // "2" yields 2.
        val colspan = attribute?.value?.toIntOrNull()
        return Cell(cell.html(), colspan)
    }

    companion object
}
