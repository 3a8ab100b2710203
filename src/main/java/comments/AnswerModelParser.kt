/*
 * Maps one answer object to an AnswerModel, taking the author and the created_at string from
 * CommonModelParser and turning that string into a date with DateParser and the shared
 * DATE_PATTERN. The count members are passed on as read, with no check. AnswerModelsParser and
 * CommentModelParser call it for each object in an "answers" array.
 */
package comments

import app.comments.model.AnswerModel
import app.extensions.getIntegerMember
import app.extensions.getLongMember
import app.extensions.getStringMember
import com.google.gson.JsonObject
import util.parsing.DateParser

/**
 * Parses one answer; null when its id, parent id, author, body or date is missing.
 */
class AnswerModelParser(
    private val commonModelParser: CommonModelParser,
    private val dateParser: DateParser,
) {
    fun parse(jsonObject: JsonObject): AnswerModel? {
        // Each required field ends the call with null as soon as it is missing. The arguments are
        // evaluated in the written order, so the id is checked last. A null from the date parser
        // also yields null.
        return AnswerModel(
            author = commonModelParser.parseAuthor(jsonObject) ?: return null,
            body = jsonObject.getStringMember("body") ?: return null,
            dateCreated = commonModelParser.parseCreatedAt(jsonObject)
                ?.let { dateParser.parse(it, CommonModelParser.DATE_PATTERN) } ?: return null,
            dislikeCount = jsonObject.getIntegerMember("dislike_count"),
            fatherId = jsonObject.getLongMember("father_id") ?: return null,
            id = jsonObject.getLongMember("id") ?: return null,
            likeCount = jsonObject.getIntegerMember("like_count"),
            reactionOneCount = jsonObject.getIntegerMember("reaction_one_count"),
            reactionThreeCount = jsonObject.getIntegerMember("reaction_three_count"),
            reactionTwoCount = jsonObject.getIntegerMember("reaction_two_count"),
        )
    }
}
