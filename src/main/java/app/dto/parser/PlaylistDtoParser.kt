/*
 * Builds a MediaDto from a playlist JSON object and copies description, feed instance id, kind and
 * title straight across. Each element of the playlist array goes to PlaylistItemDtoParser in
 * order. If the array member yields null, playlistItemDtos is null rather than an empty list.
 */
package app.dto.parser

import app.extensions.getJsonArrayMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import cydevo.media.MediaDto
import com.google.gson.JsonObject

class PlaylistDtoParser(
    private val playlistItemDtoParser: PlaylistItemDtoParser
) {
    private companion object Companion
    fun parse(jsonObject: JsonObject) = jsonObject.run {
        MediaDto(
            description = getStringMember("description"),
            feedInstanceId = getStringMember("feed_instance_id"),
            kind = getStringMember("kind"),
            playlistItemDtos = getJsonArrayMember("playlist")?.toJsonObjectList()?.map { item ->
                playlistItemDtoParser.parse(item)
            },
            title = getStringMember("title")
        )
    }
}
