/*
 * Maps one image JSON object's src, type and width members into an ImageDto, field for field, with
 * no checks on the values.
 */
package app.dto.parser

import app.extensions.getIntegerMember
import app.extensions.getStringMember
import cydevo.media.ImageDto
import com.google.gson.JsonObject

class ImageDtoParser {
    private companion object Companion
    fun parse(jsonObject: JsonObject) = jsonObject.run {
        ImageDto(
            src = getStringMember("src"),
            type = getStringMember("type"),
            width = getIntegerMember("width")
        )
    }
}
