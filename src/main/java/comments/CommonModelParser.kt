package comments

import app.comments.model.CommentAuthorModel
import app.comments.model.CommentAuthorModel.CommentAuthorType
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import com.google.gson.JsonObject

/**
 * Reads the parts comments and answers share: the author and the date string.
 */
class CommonModelParser {

    fun parseAuthor(jsonObject: JsonObject): CommentAuthorModel? {
        val author = jsonObject.getJsonObjectMember("author") ?: return null
        return CommentAuthorModel(
            name = author.getStringMember("name") ?: return null,
            sub = author.getStringMember("sub").orEmpty(),
            type = parseAuthorType(author.getStringMember("type")),
        )
    }

    /** An absent or unknown type is an ordinary user. */
    fun parseAuthorType(type: String?): CommentAuthorType =
        CommentAuthorType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: CommentAuthorType.USER

    fun parseCreatedAt(jsonObject: JsonObject): String? = jsonObject.getStringMember("created_at")

    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }
}
