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
 * Parses the ultra module. The main item and the items are dispatched back through the component
 * provider, so they may be any widget kind; unknown kinds are dropped. The partner banner is read
 * by the sport banner parser.
 */
class UltraModuleParser(
    private val linkDtoParser: LinkParser,
    private val lanvaRaDtoParser: LanvaRaDtoParser,
    private val widgetDtoParserFactory: WidgetComponentProvider,
    private val widgetKindParser: WidgetKindParser,
) : TeaserParser<CynoNoDto> {

    override fun parse(jsonObject: JsonObject): CynoNoDto = CynoNoDto(
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        itemWidgetDtos = jsonObject.getJsonArrayMember("items")?.toJsonObjectList()?.mapNotNull(::parseWidget),
        lanvaRaDto = jsonObject.getJsonObjectMember("partner")?.let(lanvaRaDtoParser::parse),
        linkDto = jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse),
        mainWidgetDto = jsonObject.getJsonObjectMember("mainItem")?.let(::parseWidget),
        matchId = jsonObject.getStringMember("matchId"),
        title = jsonObject.getStringMember("title"),
        typeOfSport = jsonObject.getStringMember("typeOfSport"),
    )

    private fun parseWidget(jsonObject: JsonObject): WidgetDto? =
        widgetKindParser.parse(jsonObject)?.let { widgetDtoParserFactory.componentFor(it).parse(jsonObject) }
}
