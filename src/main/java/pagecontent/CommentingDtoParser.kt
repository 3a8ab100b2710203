/*
 * Reads a commenting JSON object into a CommentingDto by taking its id, postingEnabled and title
 * members through the Gson extension helpers, each giving a nullable value.
 */
package pagecontent

import app.commenting.dto.CommentingSectionDto.CommentingDto
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import com.google.gson.JsonObject

class CommentingDtoParser {

    fun parse(jsonObject: JsonObject): CommentingDto {
        return CommentingDto(
            discussionTypeId = parseId(jsonObject),
            isPostingEnabled = parsePostingEnabled(jsonObject),
            title = parseTitle(jsonObject)
        )
    }

    /**
     * The JSON key id is stored in the DTO's discussionTypeId field.
     */
    fun parseId(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("id")
    }

    fun parsePostingEnabled(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBooleanMember("postingEnabled")
    }

    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getStringMember("title")
    }

    companion object
}
