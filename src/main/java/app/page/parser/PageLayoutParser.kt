/*
 * Builds an ArticleLeadDto from a page JSON object by pulling out named sections and turning each
 * one into a WidgetDto. Every section goes through parseWidget, which first works out the widget
 * kind and then asks the provider for a parser for that kind. If either lookup fails, the result
 * is null rather than an error. Missing sections stay null.
 */
package app.page.parser

import app.adconfig.WidgetComponentProvider
import app.article6.ArticleLeadDto
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import app.parser.WidgetDto
import com.google.gson.JsonObject
import widget.kind.WidgetKindParser

class PageLayoutParser(
    private val widgetDtoParserFactory: WidgetComponentProvider,
    private val widgetKindParser: WidgetKindParser
) : TeaserParser<ArticleLeadDto> {
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        val kind = widgetKindParser.parse(jsonObject) ?: return null
        val parser = widgetDtoParserFactory.componentFor(kind) ?: return null

        return parser.parse(jsonObject)
    }

    fun parseAd(jsonObject: JsonObject) = jsonObject.getJsonObjectMember("ad")?.let(::parseWidget)

    /**
     * Returns null when body or its content array is absent; entries that yield no widget are
     * dropped, so three entries with one unknown kind give a list of two.
     */
    fun parseBody(jsonObject: JsonObject): List<WidgetDto>? {
        return jsonObject.getJsonObjectMember("body")
            ?.getJsonArrayMember("content")
            ?.toJsonObjectList()
            ?.mapNotNull(::parseWidget)
    }

    override fun parse(jsonObject: JsonObject): ArticleLeadDto {
        return ArticleLeadDto(
            adLorronoDto = parseAd(jsonObject),
            bodyWidgetDtos = parseBody(jsonObject),
            melriVoDto = parseLead(jsonObject),
            layoutTemplate = parseLayoutTemplate(jsonObject),
            videoPlayerDto = parseVideo(jsonObject),
            videoPlaylistDto = parsePlaylist(jsonObject),
        )
    }

    fun parseLead(jsonObject: JsonObject) = jsonObject.getJsonObjectMember("lead")?.let(::parseWidget)

    fun parseLayoutTemplate(jsonObject: JsonObject) = jsonObject.getStringMember("layoutTemplate")

    fun parseVideo(jsonObject: JsonObject) = jsonObject.getJsonObjectMember("video")?.let(::parseWidget)

    fun parsePlaylist(jsonObject: JsonObject) = jsonObject.getJsonObjectMember("playlist")?.let(::parseWidget)
}
