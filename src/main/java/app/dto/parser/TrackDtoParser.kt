/*
 * Copies the file, kind, label and language string members of one track JSON object into a
 * TrackDto, with no checks on the values.
 */
package app.dto.parser

import app.extensions.getStringMember
import cydevo.media.TrackDto
import com.google.gson.JsonObject

class TrackDtoParser {
    private companion object Companion
    fun parse(jsonObject: JsonObject) = jsonObject.run {
        TrackDto(
            file = getStringMember("file"),
            kind = getStringMember("kind"),
            label = getStringMember("label"),
            language = getStringMember("language"),
        )
    }
}
