/*
 * Converts one topic JSON object into a TopicDto. The text member is read directly, and the nested
 * link object goes to LinkParser only when present, leaving linkDto null otherwise.
 */
package app.page.dto

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import com.google.gson.JsonObject
import page.dto.PageDto.TopicDto

class PageTopicDtoParser(
  private val linkDtoParser: LinkParser
) {

  fun parse(json: JsonObject): TopicDto =
    TopicDto(
      linkDto = parseLink(json),
      text = parseText(json)
    )

  fun parseLink(json: JsonObject): LinkDto? =
    json.getJsonObjectMember("link")?.let(linkDtoParser::parse)

  fun parseText(json: JsonObject): String? = json.getStringMember("text")
}
