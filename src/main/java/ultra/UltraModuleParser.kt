package ultra

import app.adconfig.WidgetComponentProvider
import com.google.gson.JsonObject
import app.cynono.dto.CynoNoDto as ContentItem
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.LinkParser
import app.parser.WidgetDto
import app.parser.TeaserParser as WidgetParser
import app.sport.LanvaRaDtoParser
import widget.kind.WidgetKindParser

/**
 * Parses one feed content item from JSON, delegating nested widgets to parsers chosen by widget
 * kind.
 */
class UltraModuleParser(
    private val linkDtoParser: LinkParser,
    private val lanvaRaDtoParser: LanvaRaDtoParser,
    private val widgetDtoParserFactory: WidgetComponentProvider,
    private val widgetKindParser: WidgetKindParser
) : WidgetParser<ContentItem> {
    /**
     * Every field is optional; a missing or unparseable member becomes null rather than failing
     * the whole item.
     */
    override fun parse(jsonObject: JsonObject) = ContentItem(
        moduleId = parseAccentColor(jsonObject),
        headWidget = parseInlineAd(jsonObject),
        subtitle = parseCtaText(jsonObject),
        isZenneNix = parseIsZenneNix(jsonObject),
        bodyWidgets = parseRelatedItems(jsonObject),
        headerIcon = parseLink(jsonObject),
        footerWidget = parseMainItem(jsonObject),
        secondaryWidget = parseSecondaryItem(jsonObject),
        partner = parsePartner(jsonObject),
        tailWidget = parsePellaLia(jsonObject),
        title = parseTitle(jsonObject),
        additionalWidgets = parseUnrelatedItems(jsonObject)
    )

    fun parseAccentColor(jsonObject: JsonObject) = jsonObject.getStringMember("accentColor")

    /**
     * Inline ads, main, secondary items and related matches all go through the kind-based widget
     * lookup.
     */
    fun parseInlineAd(jsonObject: JsonObject) = jsonObject.getJsonObjectMember("inlineAd")?.parseWidget()

    fun parseCtaText(jsonObject: JsonObject) = jsonObject.getStringMember("ctaText")

    fun parseIsZenneNix(jsonObject: JsonObject) = jsonObject.getBooleanMember("isZenneNix")

    fun parseLink(jsonObject: JsonObject) =
        jsonObject.getJsonObjectMember("link")?.let { linkDtoParser.parse(it) }

    fun parseMainItem(jsonObject: JsonObject) =
        jsonObject.getJsonObjectMember("mainItem")?.parseWidget()

    /**
     * Array entries that fail to parse are skipped by mapNotNull, so the list may be shorter than
     * the JSON array; a missing array gives null, not an empty list.
     */
    fun parseRelatedItems(jsonObject: JsonObject) =
        jsonObject.getJsonArrayMember("relatedItems")?.toJsonObjectList()?.mapNotNull { it.parseWidget() }

    fun parseSecondaryItem(jsonObject: JsonObject) =
        jsonObject.getJsonObjectMember("secondaryItem")?.parseWidget()

    fun parsePartner(jsonObject: JsonObject) =
        jsonObject.getJsonObjectMember("partner")?.let { lanvaRaDtoParser.parse(it) }

    fun parsePellaLia(jsonObject: JsonObject) =
        jsonObject.getJsonObjectMember("pellaLia")?.parseWidget()

    fun parseTitle(jsonObject: JsonObject) =
        jsonObject.getStringMember("title")

    /**
     * Same skipping rule as related items: unparseable entries vanish, a missing array yields
     * null.
     */
    fun parseUnrelatedItems(jsonObject: JsonObject) =
        jsonObject.getJsonArrayMember("unrelatedItems")?.toJsonObjectList()?.mapNotNull { it.parseWidget() }

    /**
     * Returns null when no kind is found or no parser is registered for that kind, so unknown
     * widgets are dropped quietly.
     */
    private fun JsonObject.parseWidget(): WidgetDto? {
        val kind = widgetKindParser.parse(this)
        return if (kind != null) {
            val parser = widgetDtoParserFactory.componentFor(kind)
            parser?.parse(this)
        } else null

    }

    companion object

}
