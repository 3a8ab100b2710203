/*
 * Builds a LanvaRaDto from one JSON object. parse reads the "logo" object through the shared image
 * parser and the "title" and "url" strings. Each of the three may come back null, and parse passes
 * them on unchanged.
 */
package app.sport

import com.google.gson.JsonObject
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image2.ImageDto
import app.image.dto.ImageDtoParser
import sport.dto.LanvaRaDto

class LanvaRaDtoParser constructor(
    private val imageDtoParser: ImageDtoParser,
) {
    fun parseLogo(jsonObject: JsonObject): ImageDto? {
        // With no "logo" object the image parser is never called, and the logo stays null.
        return jsonObject.getJsonObjectMember("logo")
            ?.let(imageDtoParser::parse)
    }

    fun parse(jsonObject: JsonObject): LanvaRaDto {
        return LanvaRaDto(
            imageDto = parseLogo(jsonObject),
            title = parseTitle(jsonObject),
            url = parseUrl(jsonObject),
        )
    }

    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("title")
    }

    fun parseUrl(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("url")
    }
}
