/*
 * Builds a CommentingPage from one JSON object by handing the comment list to CommentModelsParser
 * and reading two integer members. Missing comments or total_pages throw WrappedException, while a
 * missing number_of_comments passes through as null.
 */
package comments

import com.google.gson.JsonObject
import exception.WrappedException
import app.extensions.getIntegerMember
import app.comments.model.CommentingPage

class CommentingPageParser(private val commentModelsParser: CommentModelsParser) {

    companion object

    fun parseComments(jsonObject: JsonObject) = commentModelsParser.parse(
        jsonObject = jsonObject
    ) ?: throw WrappedException(
        message = "Unable to parse commentingPage because comments are missing"
    )

    fun parseNumberOfComments(jsonObject: JsonObject) = jsonObject.getIntegerMember(
        member = "number_of_comments"
    )

    /**
     * Comments are parsed first, so when both comments and total_pages are absent, the comments
     * error is thrown.
     */
    fun parseCommentingPage(jsonObject: JsonObject) = CommentingPage(
        commentingItemModels = parseComments(jsonObject = jsonObject),
        commentsCount = parseNumberOfComments(jsonObject = jsonObject),
        totalPages = parseTotalPages(jsonObject = jsonObject)
    )

    fun parseTotalPages(jsonObject: JsonObject) = jsonObject.getIntegerMember(
        member = "total_pages"
    ) ?: throw WrappedException(
        message = "Unable to parse commentingPage because totalPages is missing"
    )

}
