/*
 * Turns a JSON object into a VideoDto holding an integer duration and a string video id. parse
 * gets both through the two public getters, which callers can also use on their own to read a
 * single field.
 */
package app.media.dto

import app.extensions.getIntegerMember
import app.extensions.getStringMember
import com.google.gson.JsonObject
import app.media.dto.VideoDto

class VideoParser {
    fun getDuration(jsonObject: JsonObject) = jsonObject
        .getIntegerMember(member = "duration")

    fun getJwVideoId(jsonObject: JsonObject) = jsonObject
        .getStringMember(member = "jwVideoId")

    fun parse(jsonObject: JsonObject): VideoDto {
        val duration: Int? = getDuration(jsonObject = jsonObject)

        val jwVideoId: String? = getJwVideoId(jsonObject = jsonObject)

        return VideoDto(
            duration = duration,
            jwVideoId = jwVideoId
        )
    }

    companion object
}
