/*
 * Turns a JSON menu into a MenuDto tree. parseMenu maps each object in the "content" array through
 * parseMenuItem, which recurses into that item's own "content" array and hands any "link" object
 * to the LinkParser.
 */
package app.dto.parser2

import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.LinkParser
import com.google.gson.JsonObject
import skeleton2.MenuDto
import skeleton2.MenuDto.ItemDto

class MenuDtoParser(private val linkDtoParser: LinkParser) {
    fun parseMenu(jsonObject: JsonObject): MenuDto {
        // A missing "content" array gives a null list, not an empty one.
        val contentDtoList = jsonObject.getJsonArrayMember("content")
            ?.toJsonObjectList()
            ?.map { parseMenuItem(it) }
        return MenuDto(
            contentDtoList
        )
    }

    fun parseMenuItem(jsonObject: JsonObject): ItemDto {
        // Nesting depth follows the JSON, so a leaf item ends up with a null child list.
        val contentDtoList = jsonObject.getJsonArrayMember("content")
            ?.toJsonObjectList()
            ?.map { parseMenuItem(it) }
        val linkDto = jsonObject.getJsonObjectMember("link")?.let { linkDtoParser.parse(it) }
        val title = jsonObject.getStringMember("title")
        return ItemDto(
            contentDtoList,
            linkDto,
            title
        )
    }

    companion object {}
}
