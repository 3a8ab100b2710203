/*
 * Builds a BreadcrumbDto from one breadcrumb JSON object by reading its href and title string
 * members, either of which may be null.
 */
package app.page.dto

import app.extensions.getStringMember
import com.google.gson.JsonObject
import page.dto.MetadataDto.BreadcrumbDto

class BreadcrumbDtoParser {

  fun parse(json: JsonObject): BreadcrumbDto = BreadcrumbDto(
    href = parseHref(json),
    title = parseTitle(json)
  )

  fun parseHref(json: JsonObject): String? = json.getStringMember("href")
  fun parseTitle(json: JsonObject): String? = json.getStringMember("title")
}
