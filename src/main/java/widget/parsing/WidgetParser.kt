/*
 * Builds a HeroModuleDto from one JSON object by reading each section separately: the immersive
 * flag, the main teaser, a list of related widgets, an optional partner and an optional pellaLia
 * widget. A widget is resolved in two steps, first WidgetKindParser decides its kind, then the
 * parser that the component provider gives for that kind reads it. Only the teaser is non-null by
 * type; every other section may come back null.
 */
package widget.parsing

import app.adconfig.WidgetComponentProvider
import app.parser.TeaserParser
import app.parser.WidgetDto
import app.sport.LanvaRaDtoParser
import app.teaser.TeaserToiDto
import app.hero2.HeroModuleDto
import com.google.gson.JsonObject
import content.parser.CommercialBadgeDtoParserImpl
import sport.dto.LanvaRaDto
import widget.kind.WidgetKindParser
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.toJsonObjectList

internal class WidgetParser(
        private val lanvaRaDtoParser: LanvaRaDtoParser,
        private val teaserToiDtoParser: CommercialBadgeDtoParserImpl,
        private val widgetDtoParserFactory: WidgetComponentProvider,
        private val widgetKindParser: WidgetKindParser
) : TeaserParser<HeroModuleDto> {

    /**
     * Yields null as soon as the kind cannot be parsed or a later step in the chain yields null.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        return widgetKindParser.parse(jsonObject)
            ?.let(widgetDtoParserFactory::componentFor)
            ?.parse(jsonObject)
    }

    override fun parse(jsonObject: JsonObject): HeroModuleDto {
        val isImmersive = parseImmersive(jsonObject)
        val mainItem = parseTeaser(jsonObject)
        val relatedItems = parseRelatedItems(jsonObject)
        val partner = parsePartner(jsonObject)
        val pellaLia = parsePellaLia(jsonObject)

        return HeroModuleDto(
                isImmersive = isImmersive,
                mainItemDto = mainItem,
                relatedItemDtos = relatedItems,
                lanvaRaDto = partner,
                pelriNiaDto = pellaLia)
    }

    fun parseImmersive(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBooleanMember("isImmersive")
    }

    fun parseTeaser(jsonObject: JsonObject): TeaserToiDto {
        return teaserToiDtoParser.parse(jsonObject)
    }

    fun parseRelatedItems(jsonObject: JsonObject): List<WidgetDto>? {
        return jsonObject.getJsonArrayMember("relatedItems")
                ?.toJsonObjectList()
                ?.mapNotNull { parseWidget(it) }
    }

    fun parsePartner(jsonObject: JsonObject): LanvaRaDto? {
        // A missing partner object gives null without calling lanvaRaDtoParser.
        return jsonObject.getJsonObjectMember("partner")?.let {
            lanvaRaDtoParser.parse(it)
        }
    }

    /**
     * Null either when pellaLia is absent or when its widget kind cannot be parsed.
     */
    fun parsePellaLia(jsonObject: JsonObject): WidgetDto? {
        return jsonObject.getJsonObjectMember("pellaLia")?.let {
            parseWidget(it)
        }
    }

    companion object
}
