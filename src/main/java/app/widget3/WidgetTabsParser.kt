/*
 * Parses a tabs widget from Gson JSON into a TabsDto. parse reads the tab index and the
 * subscription flag, then parseTab turns each object in "content" into a tab, and each tab's own
 * "content" array goes through parseWidgets. parseWidgets recurses through layout containers until
 * it reaches leaf widgets. WidgetKindParser classifies each leaf, and the component that
 * WidgetComponentProvider returns for that kind parses it.
 */
package app.widget3

import app.adconfig.WidgetComponentProvider
import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.extensions.toStringList
import app.parser.TeaserParser
import app.parser.WidgetDto
import tabs.TabsDto
import widget.kind.WidgetKindParser
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class WidgetTabsParser(
    private val widgetDtoParserFactory: WidgetComponentProvider,
    private val widgetKindParser: WidgetKindParser,
) : TeaserParser<TabsDto> {

    /* private functions */

    private fun parseKindPath(jsonObject: JsonObject): List<String>? = jsonObject.getJsonArrayMember("kind")?.toStringList()

    /**
     * Null when the kind cannot be parsed or no component exists for it; the same JSON object is
     * handed to that component.
     */
    private fun parseWidgetDto(jsonObject: JsonObject): WidgetDto? = widgetKindParser.parse(jsonObject)?.let { widgetDtoParserFactory.componentFor(it)?.parse(jsonObject) }

    /**
     * Calls back into parseWidgets for each element, so layouts nested to any depth are flattened
     * into one list in document order.
     */
    private fun parseWidgetDtos(widgetDtosJsonArray: JsonArray): List<WidgetDto> = widgetDtosJsonArray.toJsonObjectList().flatMap(::parseWidgets)

    /* overridden functions */
    override fun parse(jsonObject: JsonObject): TabsDto = TabsDto(
        activeTabIndex = jsonObject.getIntegerMember("initialTabIndex"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        tabDtos = jsonObject.getJsonArrayMember("content")?.toJsonObjectList()?.map(::parseTab)
    )

    /**
     * A tab without a content array gets null widgetDtos, not an empty list.
     */
    fun parseTab(jsonObject: JsonObject): TabsDto.TabDto = TabsDto.TabDto(
        name = jsonObject.getStringMember("name"),
        type = jsonObject.getStringMember("type"),
        widgetDtos = jsonObject.getJsonArrayMember("content")?.let { parseWidgetDtos(it) }
    )

    /**
     * A layout kind never equals WIDGET_BODY, so the comparison yields false and the children are
     * flattened; for example, ["layout","column"] gives false, while ["widget","body"] or a
     * missing kind falls to the true default.
     */
    fun parseWidgets(jsonObject: JsonObject): List<WidgetDto> {
        // layout containers are flattened into their child widgets, anything else is parsed as a single widget
        val kind = parseKindPath(jsonObject).takeIf { kind ->
            kind == WidgetKind.LAYOUT_COLUMN.value
                    || kind == WidgetKind.LAYOUT_COLUMN_ARTICLE_CONTENT.value
                    || kind == WidgetKind.LAYOUT_COLUMN_ARTICLE_SUB_CONTENT.value
                    || kind == WidgetKind.LAYOUT_COLUMN_SECTION_CONTENT.value
                    || kind == WidgetKind.LAYOUT_ITEM.value
                    || kind == WidgetKind.LAYOUT_MULTI_LINE.value
                    || kind == WidgetKind.LAYOUT_MULTI_LINE_ARTICLE.value
                    || kind == WidgetKind.LAYOUT_MULTI_LINE_DEFAULT.value
        }?.let { kind -> kind == WidgetKind.WIDGET_BODY.value } ?: true

        // A leaf that cannot be parsed is dropped as an empty list, and a container without a
        // content array adds nothing.
        return if (kind) {
            parseWidgetDto(jsonObject)?.let { widgetDto -> listOf(widgetDto) } ?: emptyList()
        } else {
            jsonObject.getJsonArrayMember("content")?.let { jsonArray ->
                parseWidgetDtos(jsonArray)
            } ?: emptyList()
        }
    }

    /* companion object */
    companion object {}

    /**
     * Kinds are matched by exact list equality, so a path with an extra or a missing segment
     * counts as a different kind.
     */
    enum class WidgetKind(
        val value: List<String>,
    ) {
        LAYOUT_COLUMN(listOf("layout", "column")),
        LAYOUT_COLUMN_ARTICLE_CONTENT(listOf("layout", "column", "article-content")),
        LAYOUT_COLUMN_ARTICLE_SUB_CONTENT(listOf("layout", "column", "article-sub-content")),
        LAYOUT_COLUMN_SECTION_CONTENT(listOf("layout", "column", "section-content")),
        LAYOUT_ITEM(listOf("layout", "item")),
        LAYOUT_MULTI_LINE(listOf("layout", "multi-line")),
        LAYOUT_MULTI_LINE_ARTICLE(listOf("layout", "multi-line", "article")),
        LAYOUT_MULTI_LINE_DEFAULT(listOf("layout", "multi-line", "default")),
        WIDGET_BODY(listOf("widget", "body")),
    }
}
