/*
 * Turns a gamification JSON object into a GamificationDto. The active, icon and text values come
 * from top-level members, and the href comes from a nested link object.
 */
package app.page.dto

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import com.google.gson.JsonObject
import page.dto.MetadataDto.GamificationDto

class GamificationDtoParser() {

  fun parse(json: JsonObject): GamificationDto =
    GamificationDto(
      active = parseActive(json),
      href = parseLinkHref(json),
      iconUrl = parseIcon(json),
      text = parseText(json)
    )

  fun parseActive(json: JsonObject): Boolean? = json.getBooleanMember("active")

  fun parseLinkHref(json: JsonObject): String? {
    // If there is no link object, the chain stops and href is null instead of failing; href is
    // never read from the top level.
    val link = json.getJsonObjectMember("link")
    return link?.getStringMember("href")
  }

  fun parseIcon(json: JsonObject): String? = json.getStringMember("icon")

  fun parseText(json: JsonObject): String? = json.getStringMember("text")
}
