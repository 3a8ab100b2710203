/*
 * Turns a JSON object mapping comment ids to reaction strings into reaction models: parseComments
 * walks every key, parseCommentReaction converts the key to a Long id and matches its value
 * through parseReactionType, and entries whose value matches no known reaction are logged and
 * dropped.
 */
package comments

import com.google.gson.JsonObject
import app.extensions.getStringMember
import logging.Logger
import app.comments.model.CommentReactionModel
import discussion.comments.CommentReaction

class CommentReactionsParser {

    private fun parseCommentReaction(
        jsonObject: JsonObject,
        key: String
    ): CommentReactionModel? {
        // toLong throws NumberFormatException for a non-numeric key, which ends the whole parse
        // instead of skipping that entry.
        val commentId = key.toLong()
        val reactionType = parseReactionType(jsonObject.getStringMember(key)) ?: run {
            Logger.log("Unable to parse comment reaction because reaction type is unknown")
            return null
        }

        return CommentReactionModel(
            commentId = commentId,
            reaction = reactionType
        )
    }

    private fun parseReactionType(reaction: String?): CommentReaction? {
        // The first matching reaction wins; a null or unlisted string passes every takeIf and
        // yields null.
        return CommentReaction.LIKE.takeIf { reaction == it.value }
            ?: CommentReaction.DISLIKE.takeIf { reaction == it.value }
            ?: CommentReaction.REACTION_ONE.takeIf { reaction == it.value }
            ?: CommentReaction.REACTION_TWO.takeIf { reaction == it.value }
            ?: CommentReaction.REACTION_THREE.takeIf { reaction == it.value }
    }

    // Each key is a comment id whose value is the reaction type; unknown reactions are skipped.
    fun parseComments(jsonObject: JsonObject): List<CommentReactionModel> =
        jsonObject.keySet().mapNotNull { key ->
            parseCommentReaction(jsonObject, key)
        }
}
