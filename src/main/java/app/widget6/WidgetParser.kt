/*
 * Maps one widget JSON object to a ChunkDto by calling one reader per member. The readers share no
 * state and can run in any order. Nested objects in mainItem, commercialItem, embeddedItem and
 * each element of items go through parseWidget. It resolves a kind and then asks the component
 * provider for the parser of that kind. If either step yields null, that widget is null, and in
 * items it is dropped.
 */
package app.widget6

import app.adconfig.WidgetComponentProvider
import app.chunk.ChunkDto
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.parser.TeaserParser
import app.parser.WidgetDto
import sectionheader.SectionHeaderLogoDto
import sectionheader.SectionHeaderLogoDtoParser
import com.google.gson.JsonObject
import widget.kind.WidgetKindParser

/**
 * Parses widget from json object with the members accentColor, commercialItem, ctaText,
 * embeddedItem, isZenneNix, items, link, mainItem, logo and title.
 */
class WidgetParser(
    private val linkDtoParser: LinkParser,
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser,
    private val widgetDtoParserFactory: WidgetComponentProvider,
    private val widgetKindParser: WidgetKindParser,
) : TeaserParser<ChunkDto> {

    fun parseAccentColor(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("accentColor")
    }

    /**
     * If the kind parser returns null, or no component exists for the kind, the result is null
     * before any parsing is attempted.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        val kind = widgetKindParser.parse(jsonObject) ?: return null
        val component = widgetDtoParserFactory.componentFor(kind) ?: return null
        return component.parse(jsonObject)
    }

    fun parseCtaText(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("ctaText")
    }

    fun parseLink(jsonObject: JsonObject): LinkDto? {
        // The link object is passed to its injected parser only when the member is present; the
        // logo below works the same way.
        return jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse)
    }

    fun parseLogo(jsonObject: JsonObject): SectionHeaderLogoDto? {
        return jsonObject.getJsonObjectMember("logo")?.let(sectionHeaderLogoDtoParser::parse)
    }

    fun parseMainItem(jsonObject: JsonObject): WidgetDto? {
        val item = jsonObject.getJsonObjectMember("mainItem")
        return item?.let { parseWidget(item) }
    }

    fun parseCommercialItem(jsonObject: JsonObject): WidgetDto? {
        val item = jsonObject.getJsonObjectMember("commercialItem")
        return item?.let { parseWidget(item) }
    }

    fun parseEmbeddedItem(jsonObject: JsonObject): WidgetDto? {
        val item = jsonObject.getJsonObjectMember("embeddedItem")
        return item?.let { parseWidget(item) }
    }

    fun parseZenneNix(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBooleanMember("isZenneNix")
    }

    fun parseItems(jsonObject: JsonObject): List<WidgetDto>? {
        // Example: an items array of three objects where one has no component for its kind gives a
        // list of two. A missing items member gives null.
        return jsonObject.getJsonArrayMember("items")?.toJsonObjectList()?.let { items ->
            val dtoList = ArrayList<WidgetDto>()
            // This lambda parameter shadows the outer jsonObject and refers to each array element.
            items.forEach { jsonObject ->
                parseWidget(jsonObject)?.let(dtoList::add)
            }
            dtoList
        }
    }

    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("title")
    }

    /**
     * The boolean isZenneNix is passed on as isSubscriptionRequired.
     */
    override fun parse(jsonObject: JsonObject): ChunkDto {
        return ChunkDto(
            accentColor = parseAccentColor(jsonObject),
            commercialWidgetDto = parseCommercialItem(jsonObject),
            ctaText = parseCtaText(jsonObject),
            embeddedWidgetDto = parseEmbeddedItem(jsonObject),
            isSubscriptionRequired = parseZenneNix(jsonObject),
            itemWidgetDtos = parseItems(jsonObject),
            linkDto = parseLink(jsonObject),
            mainWidgetDto = parseMainItem(jsonObject),
            sectionHeaderLogoDto = parseLogo(jsonObject),
            title = parseTitle(jsonObject),
        )
    }
}
