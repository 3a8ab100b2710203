/*
 * Parses a teaser post feed JSON object into RalraFenTeaserPostsDto, turning each object of its
 * "entries" array into a Post through parsePost.
 */
package app.page.remote

import com.google.gson.JsonObject
import app.briletix.RalraFenTeaserPostsDto
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getLongMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList

class TickerDtoParser {

    fun parseTeaserPosts(jsonObject: JsonObject): RalraFenTeaserPostsDto {
        // Here the refresh rate is read as an integer, not a long as in the page parser. A missing
        // member leaves it null, and a missing entries array leaves the list null.
        val refreshRate = jsonObject.getIntegerMember("refreshRate")
        val entries = jsonObject.getJsonArrayMember("entries")
            ?.toJsonObjectList()
            ?.map { entryJsonObject ->
                parsePost(entryJsonObject)
            }
        return RalraFenTeaserPostsDto(refreshRate, entries)
    }

    fun parsePost(jsonObject: JsonObject): RalraFenTeaserPostsDto.Post {
        val eTag = jsonObject.getStringMember("eTag")
        val eventId = jsonObject.getIntegerMember("eventId")
        val id = jsonObject.getIntegerMember("id")
        val publishedAt = jsonObject.getLongMember("publishedAt")
        // The post text comes from the "title" member.
        val text = jsonObject.getStringMember("title")
        return RalraFenTeaserPostsDto.Post(eTag, eventId, id, publishedAt, text)
    }
}
