/*
 * Maps one top-level comment object to a CommentModel. Its nested "answers" go through
 * AnswerModelParser, and its author and date go through CommonModelParser and DateParser. Answers
 * that are not objects, or that parse to null, are dropped, and a missing "answers" array gives an
 * empty list rather than null. isSeparatorVisible always starts true here; CommentModelsParser
 * then sets it false on the last comment of its list.
 */
package comments

import app.comments.model.CommentModel
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getLongMember
import app.extensions.getStringMember
import com.google.gson.JsonObject
import util.parsing.DateParser

/**
 * Parses one top-level comment with the answers it carries; null when its id, author, body or
 * date is missing.
 */
class CommentModelParser(
    private val answerModelParser: AnswerModelParser,
    private val commonModelParser: CommonModelParser,
    private val dateParser: DateParser,
) {
    fun parse(jsonObject: JsonObject): CommentModel? {
        // The answers are parsed before any required field is checked, so a comment that ends as
        // null has still had all its answers parsed. numberOfAnswers comes from its own key and is
        // never compared with the parsed list. For example, 5 can sit beside a list of 3.
        return CommentModel(
            answers = jsonObject.getJsonArrayMember("answers")
                ?.mapNotNull { element -> element.takeIf { it.isJsonObject }?.asJsonObject?.let(answerModelParser::parse) }
                .orEmpty(),
            author = commonModelParser.parseAuthor(jsonObject) ?: return null,
            body = jsonObject.getStringMember("body") ?: return null,
            dateCreated = commonModelParser.parseCreatedAt(jsonObject)
                ?.let { dateParser.parse(it, CommonModelParser.DATE_PATTERN) } ?: return null,
            dislikeCount = jsonObject.getIntegerMember("dislike_count"),
            id = jsonObject.getLongMember("id") ?: return null,
            isSeparatorVisible = true,
            likeCount = jsonObject.getIntegerMember("like_count"),
            numberOfAnswers = jsonObject.getIntegerMember("number_of_answers"),
            reactionOneCount = jsonObject.getIntegerMember("reaction_one_count"),
            reactionThreeCount = jsonObject.getIntegerMember("reaction_three_count"),
            reactionTwoCount = jsonObject.getIntegerMember("reaction_two_count"),
        )
    }
}
