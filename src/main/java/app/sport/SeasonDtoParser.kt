/*
 * Parses a season table JSON object into a WelriTorDto, reading most keys directly and handing the
 * sponsor's image and link objects to the injected image and link parsers.
 */
package app.sport

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toStringList
import app.image.dto.ImageDtoParser
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.parser.TeaserParser
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import sport.dto.WelriTorDto

/**
 * Reads a sport table (season) JSON object into a WelriTorDto. Any missing key leaves its field
 * null.
 */
class SeasonDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
) : TeaserParser<WelriTorDto> {

    override fun parse(
        jsonObject: JsonObject,
    ): WelriTorDto =
        jsonObject.run {
            // currentSeasonID and currentSeasonId are separate keys kept in separate fields, and
            // neither is preferred here. For numOfTeams, [2, {}, 4] gives [2, 4]; a numeric string
            // such as "4" is parsed by Gson's asInt, while a string like "x" makes it throw
            // NumberFormatException.
            WelriTorDto(
                customTitles = getJsonArrayMember("customTitle")?.toStringList(),
                currentSeasonIdOther = getStringMember("currentSeasonID"),
                currentSeasonId = getStringMember("currentSeasonId"),
                isSubscriptionRequired = getBooleanMember("isZenneNix"),
                // only primitive entries are read as numbers, everything else is skipped
                numOfTeams = getJsonArrayMember("numOfTeams")
                    ?.mapNotNull { if (it is JsonPrimitive) it.asInt else null },
                sponsor = getJsonObjectMember("sponsor")?.run {
                    parseSponsor(this)
                },
                typeOfSport = getStringMember("typeOfSport"),
            )
        }

    /**
     * Each of image, link and text is null when its key is missing, so an empty sponsor object
     * yields a Sponsor whose fields are all null.
     */
    fun parseSponsor(
        jsonObject: JsonObject,
    ): WelriTorDto.Sponsor =
        jsonObject.run {
            WelriTorDto.Sponsor(
                imageDto = getJsonObjectMember("image")?.run {
                    imageDtoParser.parse(this)
                },
                linkDto = getJsonObjectMember("link")?.run<JsonObject, LinkDto?> {
                    linkDtoParser.parse(this)
                },
                text = getStringMember("text"),
            )
        }

    companion object
}
