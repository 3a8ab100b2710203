/*
 * Reads teaser arrays from a JSON object and maps their objects through the matching injected
 * parser. parseTeaserPage builds a SolvaVoDto from the "data" array as horizontal teasers and the
 * "embedded-videos" array as vertical video teasers. A missing array gives null for that list, not
 * an empty one.
 */
package teasers

import com.google.gson.JsonObject
import app.extensions.getJsonArrayMember
import app.extensions.toJsonObjectList
import content.parser.CompactTeaserDtoParser
import content.parser.ExtendedTeaserDtoParser
import content.parser.ModuleDtoParser
import dto.SolvaVoDto

class TeaserListParser(
    private val teaserStandardHorizontalDtoParser: ModuleDtoParser,
    private val teaserStandardVerticalDtoParser: ExtendedTeaserDtoParser,
    private val teaserStandardVerticalVideoDtoParser: CompactTeaserDtoParser,
) {

    companion object

    fun parseHorizontalTeasers(jsonObject: JsonObject) =
        jsonObject.getJsonArrayMember(
            member = "data"
        )?.toJsonObjectList()?.map(teaserStandardHorizontalDtoParser::parse)

    /**
     * Reads the same "data" array as parseHorizontalTeasers, only through the extended teaser
     * parser.
     */
    fun parseVerticalTeasers(jsonObject: JsonObject) =
        jsonObject.getJsonArrayMember(
            member = "data"
        )?.toJsonObjectList()?.map(teaserStandardVerticalDtoParser::parse)

    fun parseEmbeddedVideos(jsonObject: JsonObject) =
        jsonObject.getJsonArrayMember(
            member = "embedded-videos"
        )?.toJsonObjectList()?.map(teaserStandardVerticalVideoDtoParser::parse)

    fun parseTeaserPage(jsonObject: JsonObject) = SolvaVoDto(
        horizontalTeasers = parseHorizontalTeasers(jsonObject = jsonObject),
        verticalVideoTeasers = parseEmbeddedVideos(jsonObject = jsonObject)
    )

}
