/*
 * Maps one video source JSON object to a SourceDto. File, label and type are read as strings, and
 * bitrate, filesize, framerate, height and width are read as integers, with lowercase JSON keys
 * feeding camel-case fields.
 */
package app.dto.parser

import app.extensions.getIntegerMember
import app.extensions.getStringMember
import cydevo.media.SourceDto
import com.google.gson.JsonObject

class VideoSourceDtoParser {
    private companion object Companion
    fun parse(jsonObject: JsonObject) = jsonObject.run {
        SourceDto(
            bitrate = getIntegerMember("bitrate"),
            file = getStringMember("file"),
            fileSize = getIntegerMember("filesize"),
            frameRate = getIntegerMember("framerate"),
            height = getIntegerMember("height"),
            label = getStringMember("label"),
            type = getStringMember("type"),
            width = getIntegerMember("width"),
        )
    }
}
