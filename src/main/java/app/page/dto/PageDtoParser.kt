/*
 * Assembles a PageDto from a page JSON object by handing metadata, topics and the children widget
 * tree to their own parsers. Each section is read on its own and becomes null when its member
 * helper returns null, so a page with only some sections still parses.
 */
package app.page.dto

import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.toJsonObjectList
import app.parser.WidgetDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import page.dto.MetadataDto
import page.dto.PageDto
import page.dto.PageDto.TopicDto

class PageDtoParser(
  private val metadataDtoParser: MetadataDtoParser,
  private val pageTopicDtoParser: PageTopicDtoParser,
  private val widgetDtosParser: WidgetDtosParser
) {

  fun getChildrenArray(json: JsonObject): JsonArray? = json.getJsonArrayMember("children")

  fun parseMetadata(json: JsonObject): MetadataDto? =
    json.getJsonObjectMember("metadata")?.let(metadataDtoParser::parse)

  fun parsePage(json: JsonObject): PageDto =
    PageDto(
      metadataDto = parseMetadata(json),
      topicDtos = parseTopics(json),
      widgetDtos = parseWidgets(json)
    )

  fun parseTopics(json: JsonObject): List<TopicDto>? =
    json.getJsonArrayMember("topics")?.toJsonObjectList()?.map(transform = pageTopicDtoParser::parse)

  /**
   * Widgets come from the children array, which WidgetDtosParser flattens into a single list.
   */
  fun parseWidgets(json: JsonObject): List<WidgetDto>? =
    getChildrenArray(json)?.let(widgetDtosParser::parseWidgets)
}
