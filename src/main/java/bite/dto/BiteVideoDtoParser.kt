/*
 * Reads a video JSON object's duration as an integer and its jwVideoId as a string into
 * BiteDto.VideoDto. It adds no checks or defaults of its own.
 */
package bite.dto

import app.bites.dto.BiteDto
import app.extensions.getIntegerMember
import app.extensions.getStringMember
import com.google.gson.JsonObject

class BiteVideoDtoParser {

    // region Public Instance Methods

    fun parse(jsonObject: JsonObject) = BiteDto.VideoDto(
        duration = parseDuration(jsonObject),
        videoId = parseJwVideoId(jsonObject)
    )

    // endregion

    fun parseDuration(jsonObject: JsonObject) = jsonObject.getIntegerMember("duration")

    fun parseJwVideoId(jsonObject: JsonObject) = jsonObject.getStringMember("jwVideoId")

    companion object
}
