/*
 * Builds a VideoPlaylistDto from a section object by looking only at the first object in its
 * children array. Both items and title are read from that child. When children is missing, both
 * fields are null.
 */
package app.teaser4

import app.extensions.getJsonArrayMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.playlist2.VideoPlaylistDto
import app.teaser.TeaserStandardDto
import com.google.gson.JsonObject
import content.parser.TeaserDtoParser

class VideoPlaylistDtoParser(
    private val teaserStandardDtoParser: TeaserDtoParser,
) {

    fun findFirstChild(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getJsonArrayMember("children")?.toJsonObjectList()?.firstOrNull()
    }

    fun parseItems(jsonObject: JsonObject): List<TeaserStandardDto>? {
        // Each element goes to the injected teaser parser. A missing items array gives null, not
        // an empty list.
        return jsonObject.getJsonArrayMember("items")?.toJsonObjectList()?.map { itemObject ->
            teaserStandardDtoParser.parse(itemObject)
        }
    }

    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("title")
    }

    fun parseSection(jsonObject: JsonObject): VideoPlaylistDto {
        val firstChild = findFirstChild(jsonObject)
        // Both reads are skipped when there is no first child, so the DTO is built with null items
        // and title.
        val items = firstChild?.let { parseItems(firstChild) }
        val title = firstChild?.let { parseTitle(firstChild) }
        return VideoPlaylistDto(items, title)
    }
}
