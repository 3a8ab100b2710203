/*
 * Flattens a tree of widget JSON nodes into a single list of WidgetDto, with parseWidgets and
 * parseWidgetEntries calling each other. A node whose kind array matches a layout kind is
 * descended into through its content array. Every other node goes to the kind parser and the
 * component provider. Results are appended depth first, in the order of the JSON.
 */
package app.page.dto

import app.adconfig.WidgetComponentProvider
import app.extensions.getJsonArrayMember
import app.extensions.toJsonObjectList
import app.extensions.toStringList
import app.parser.WidgetDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import widget.kind.WidgetKindParser

class WidgetDtosParser(
  private val widgetDtoParserFactory: WidgetComponentProvider,
  private val widgetKindParser: WidgetKindParser
) {

  /**
   * Each value is compared as a whole, ordered list against a node's kind array. So ["layout",
   * "column"] matches LAYOUT_COLUMN but not LAYOUT_COLUMN_ARTICLE_CONTENT, and the same words in
   * another order match nothing.
   */
  enum class WidgetKind(val value: List<String>) {
    LAYOUT_ARTICLE_MAIN_CONTENT(listOf("article-main-content")),
    LAYOUT_ARTICLE_SUB_CONTENT(listOf("article-sub-content")),
    LAYOUT_COLUMN(listOf("layout", "column")),
    LAYOUT_COLUMN_ARTICLE_CONTENT(listOf("layout", "column", "article-content")),
    LAYOUT_COLUMN_ARTICLE_SUB_CONTENT(listOf("layout", "column", "article-sub-content")),
    LAYOUT_COLUMN_SECTION_CONTENT(listOf("layout", "column", "section-content")),
    LAYOUT_ITEM(listOf("layout", "item")),
    LAYOUT_MULTI_LINE(listOf("layout", "multi-line")),
    LAYOUT_MULTI_LINE_ARTICLE(listOf("layout", "multi-line", "article")),
    LAYOUT_MULTI_LINE_DEFAULT(listOf("layout", "multi-line", "default")),
    LAYOUT_MULTI_LINE_SECTION(listOf("layout", "multi-line", "section")),
    WIDGET_BODY(listOf("widget", "body"))
  }

  private fun parseKinds(widget: JsonObject): List<String>? =
    widget.getJsonArrayMember("kind")?.toStringList()

  /**
   * A node with no recognised kind, or with no component for its kind, yields null and is dropped
   * by the caller.
   */
  private fun parseWidget(widget: JsonObject): WidgetDto? {
    val kind = widgetKindParser.parse(widget) ?: return null
    val widgetParser = widgetDtoParserFactory.componentFor(kind) ?: return null
    return widgetParser.parse(widget)
  }

  fun parseWidgetEntries(widget: JsonObject): List<WidgetDto> {

    val kind = parseKinds(widget)
    val isLayoutNode = when (kind) {
      WidgetKind.LAYOUT_ARTICLE_MAIN_CONTENT.value,
      WidgetKind.LAYOUT_ARTICLE_SUB_CONTENT.value,
      WidgetKind.LAYOUT_COLUMN.value,
      WidgetKind.LAYOUT_COLUMN_ARTICLE_CONTENT.value,
      WidgetKind.LAYOUT_COLUMN_ARTICLE_SUB_CONTENT.value,
      WidgetKind.LAYOUT_COLUMN_SECTION_CONTENT.value,
      WidgetKind.LAYOUT_ITEM.value,
      WidgetKind.LAYOUT_MULTI_LINE.value,
      WidgetKind.LAYOUT_MULTI_LINE_ARTICLE.value,
      WidgetKind.LAYOUT_MULTI_LINE_DEFAULT.value,
      WidgetKind.LAYOUT_MULTI_LINE_SECTION.value -> true
      else -> false
    }

    // For a layout node this compares against WIDGET_BODY, which is not one of the layout lists,
    // so layout nodes always recurse. A null kind or any non-layout list stops recursion.
    val stopRecursion = when {
      isLayoutNode -> kind == WidgetKind.WIDGET_BODY.value
      else -> true
    }

    return when {
      !stopRecursion -> {
        // A layout node without content is given an empty JsonArray and so adds no widgets.
        parseWidgets(widget.getJsonArrayMember("content") ?: JsonArray())
      }
      else -> parseWidget(widget)?.let(::listOf) ?: listOf()
    }
  }

  fun parseWidgets(widgetModelsJsonArray: JsonArray): List<WidgetDto> {
    val result = mutableListOf<WidgetDto>()
    for (item in widgetModelsJsonArray.toJsonObjectList()) {
      val parsedEntries = parseWidgetEntries(item)
      result += parsedEntries
    }
    return result
  }
}
