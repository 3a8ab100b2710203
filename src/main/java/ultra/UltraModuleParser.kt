package ultra

import app.adconfig.WidgetComponentProvider
import app.cynono.dto.CynoNoDto
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.LinkParser
import app.parser.TeaserParser
import app.parser.WidgetDto
import app.sport.LanvaRaDtoParser
import com.google.gson.JsonObject
import widget.kind.WidgetKindParser

/**
 * Parses the ultra module with the JSON keys of the first commit's feed/ContentItemParser (same constructor as the
 * provider passes here). Nested widgets are dispatched back through the component provider, so they may be any
 * widget kind; unknown kinds are dropped. The partner banner is read by the sport banner parser.
 */
class UltraModuleParser(
    private val linkDtoParser: LinkParser,
    private val lanvaRaDtoParser: LanvaRaDtoParser,
    private val widgetDtoParserFactory: WidgetComponentProvider,
    private val widgetKindParser: WidgetKindParser,
) : TeaserParser<CynoNoDto> {

    override fun parse(jsonObject: JsonObject): CynoNoDto = CynoNoDto(
        moduleId = jsonObject.getStringMember("accentColor"),
        headWidget = jsonObject.getJsonObjectMember("inlineAd")?.let(::parseWidget),
        subtitle = jsonObject.getStringMember("ctaText"),
        isZenneNix = jsonObject.getBooleanMember("isZenneNix"),
        bodyWidgets = jsonObject.parseWidgets("relatedItems"),
        headerIcon = jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse),
        footerWidget = jsonObject.getJsonObjectMember("mainItem")?.let(::parseWidget),
        secondaryWidget = jsonObject.getJsonObjectMember("secondaryItem")?.let(::parseWidget),
        partner = jsonObject.getJsonObjectMember("partner")?.let(lanvaRaDtoParser::parse),
        tailWidget = jsonObject.getJsonObjectMember("pellaLia")?.let(::parseWidget),
        title = jsonObject.getStringMember("title"),
        additionalWidgets = jsonObject.parseWidgets("unrelatedItems"),
    )

    private fun JsonObject.parseWidgets(name: String): List<WidgetDto>? =
        getJsonArrayMember(name)?.toJsonObjectList()?.mapNotNull(::parseWidget)

    private fun parseWidget(jsonObject: JsonObject): WidgetDto? =
        widgetKindParser.parse(jsonObject)?.let { widgetDtoParserFactory.componentFor(it).parse(jsonObject) }
}
