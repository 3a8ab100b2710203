package comments

import app.comments.model.CommentModel
import app.extensions.getJsonArrayMember
import com.google.gson.JsonObject

/**
 * Parses the "comments" list of a commenting page; comments that fail to parse are left out and
 * the last one shows no separator below it.
 */
class CommentModelsParser(private val commentModelParser: CommentModelParser) {

    fun parse(jsonObject: JsonObject): List<CommentModel>? {
        val comments = jsonObject.getJsonArrayMember("comments")
            ?.mapNotNull { element -> element.takeIf { it.isJsonObject }?.asJsonObject?.let(commentModelParser::parse) }
            ?: return null
        return comments.mapIndexed { index, comment -> comment.copy(isSeparatorVisible = index < comments.lastIndex) }
    }
}
