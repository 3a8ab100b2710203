/*
 * Turns a sectional JSON block into a SectionalDto: plain fields are read directly, link and logo
 * go to their own parsers, and mainItem and each items entry go through parseWidget, which finds
 * the widget kind and asks the component provider for that kind's parser.
 */
package section3

import app.adconfig.WidgetComponentProvider
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.LinkParser
import app.parser.TeaserParser
import app.parser.WidgetDto
import com.google.gson.JsonObject
import sectional.SectionalDto
import sectionheader.SectionHeaderLogoDtoParser
import widget.kind.WidgetKindParser

/**
 * Parses a sectional block. Its items may be any widget kind and are dispatched back through the
 * component provider; items of an unknown kind are dropped.
 */
class SectionParser(
    private val linkDtoParser: LinkParser,
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser,
    private val widgetDtoParserFactory: WidgetComponentProvider,
    private val widgetKindParser: WidgetKindParser,
) : TeaserParser<SectionalDto> {

    /**
     * Each absent key yields null; mapNotNull drops items that parseWidget returns as null, so an
     * items array with two objects, one of them of an unrecognised kind, gives a one-element list.
     */
    override fun parse(jsonObject: JsonObject): SectionalDto = SectionalDto(
        accentColor = jsonObject.getStringMember("accentColor"),
        ctaText = jsonObject.getStringMember("ctaText"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        itemWidgetDtos = jsonObject.getJsonArrayMember("items")?.toJsonObjectList()?.mapNotNull(::parseWidget),
        linkDto = jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse),
        mainWidgetDto = jsonObject.getJsonObjectMember("mainItem")?.let(::parseWidget),
        sectionHeaderLogoDto = jsonObject.getJsonObjectMember("logo")?.let(sectionHeaderLogoDtoParser::parse),
        title = jsonObject.getStringMember("title"),
    )

    /**
     * Null when the kind parser finds no kind, so the provider is asked only for a kind the kind
     * parser returned.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? =
        widgetKindParser.parse(jsonObject)?.let { widgetDtoParserFactory.componentFor(it).parse(jsonObject) }
}
