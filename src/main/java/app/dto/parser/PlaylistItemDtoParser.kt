/*
 * Turns one playlist item JSON object into a PlaylistItemDto. Plain members are copied directly,
 * and the images, sources and tracks arrays go to the three injected parsers, one call per
 * element, keeping their order. A null array member leaves the matching list null, because of the
 * safe-call chain. The single image string and the images array are separate fields.
 */
package app.dto.parser

import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getLongMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import cydevo.media.PlaylistItemDto
import com.google.gson.JsonObject

class PlaylistItemDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val sourceDtoParser: VideoSourceDtoParser,
    private val trackDtoParser: TrackDtoParser
) {
    private companion object Companion
    fun parse(jsonObject: JsonObject) = jsonObject.run {
        PlaylistItemDto(
            description = getStringMember("description"),
            duration = getIntegerMember("duration"),
            image = getStringMember("image"),
            imageDtos = getJsonArrayMember("images")?.toJsonObjectList()?.map { element ->
                imageDtoParser.parse(element)
            },
            link = getStringMember("link"),
            mediaId = getStringMember("mediaid"),
            pubDate = getLongMember("pubdate"),
            sourceDtos = getJsonArrayMember("sources")?.toJsonObjectList()?.map { element ->
                sourceDtoParser.parse(element)
            },
            title = getStringMember("title"),
            trackDtos = getJsonArrayMember("tracks")?.toJsonObjectList()?.map { element ->
                trackDtoParser.parse(element)
            },
        )
    }
}
