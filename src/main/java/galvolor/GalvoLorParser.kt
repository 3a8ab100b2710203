/*
 * Turns a link carousel's JSON object into a GalvoLorDto, reading each member on its own and
 * handing nested link and image objects to their parsers. Tiles are parsed one by one through
 * parseTile, keeping the array's order.
 */
package galvolor

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.image.dto.ImageDtoParser
import app.media.dto.LinkParser
import app.parser.TeaserParser
import com.google.gson.JsonObject

/** Parses a link carousel: its title, an optional label link and the tiles in order. */
class GalvoLorParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
) : TeaserParser<GalvoLorDto> {

    /**
     * The subscription flag comes from the isZenneNix member; tileDtos and labelLinkDto stay null,
     * not empty, when their members give null.
     */
    override fun parse(jsonObject: JsonObject): GalvoLorDto = GalvoLorDto(
        hideTitle = jsonObject.getBooleanMember("hideTitle"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        label = jsonObject.getStringMember("label"),
        labelLinkDto = jsonObject.getJsonObjectMember("labelLink")?.let(linkDtoParser::parse),
        tileDtos = jsonObject.getJsonArrayMember("tiles")?.toJsonObjectList()?.map(::parseTile),
        title = jsonObject.getStringMember("title"),
    )

    /**
     * GalvoLorDtoMapper drops any tile whose image or link comes back null here.
     */
    fun parseTile(jsonObject: JsonObject): GalvoLorDto.TileDto = GalvoLorDto.TileDto(
        imageDto = jsonObject.getJsonObjectMember("image")?.let(imageDtoParser::parse),
        linkDto = jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse),
        title = jsonObject.getStringMember("title"),
    )
}
