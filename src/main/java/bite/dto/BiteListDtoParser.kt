/*
 * Turns a page JSON object into a CydeVoPageDto. Each object in the content array is parsed by
 * ArticleParser, and previousCursor is read as an integer. When content is absent, the list is
 * null rather than empty.
 */
package bite.dto

import app.bites.dto.CydeVoPageDto
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.toJsonObjectList
import com.google.gson.JsonObject

class BiteListDtoParser(
    private val biteDtoParser: ArticleParser
) {

    // region Public Instance Methods

    fun parse(jsonObject: JsonObject) = CydeVoPageDto(
        biteDtos = parseArticles(jsonObject),
        previousCursor = parsePreviousCursor(jsonObject)
    )

    // endregion

    fun parseArticles(jsonObject: JsonObject) = jsonObject
        .getJsonArrayMember("content")
        ?.toJsonObjectList()
        ?.map {
            biteDtoParser.parse(it)
        }

    fun parsePreviousCursor(jsonObject: JsonObject) = jsonObject.getIntegerMember("previousCursor")

    companion object
}
