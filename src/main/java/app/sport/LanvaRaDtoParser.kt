package app.sport

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.parser.TeaserParser
import com.google.gson.JsonObject
import sport.dto.LanvaRaDto

/**
 * Reads a sport banner ("image", "title", "url") into a LanvaRaDto; a missing key leaves its field
 * null.
 */
class LanvaRaDtoParser(
    private val imageDtoParser: ImageDtoParser,
) : TeaserParser<LanvaRaDto> {

    override fun parse(jsonObject: JsonObject): LanvaRaDto =
        LanvaRaDto(
            imageDto = jsonObject.getJsonObjectMember("image")?.let(imageDtoParser::parse),
            title = jsonObject.getStringMember("title"),
            url = jsonObject.getStringMember("url"),
        )
}
