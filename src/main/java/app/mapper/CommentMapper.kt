/*
 * Converts a CommentModel and its answers into a WidgetCommentModel tree, marking which reactions
 * appear in a given list of user reactions. toComment first folds that list into one map keyed by
 * id, then passes the same map down to every answer. Each comment and answer gets a reaction map
 * with one entry for every ReactionType. Each entry pairs the stored count from the
 * ReactionHelpers lookups with whether the user map holds exactly that type for that id. The
 * remaining getters and enum converters copy fields or values one to one.
 */
package app.mapper

import app.comments.model.AnswerModel
import app.comments.model.CommentAuthorModel
import app.comments.model.CommentAuthorModel.CommentAuthorType
import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.content.WidgetCommentModel
import discussion.comments.CommentReaction
import java.util.Date

class CommentMapper {

    fun toComment(
        commentModel: CommentModel,
        userReactions: List<CommentReactionModel>,
    ): WidgetCommentModel {
        // Built once and shared by the comment and all its answers. Comment ids and answer ids are
        // looked up in this single map, so an answer counts as reacted when some
        // CommentReactionModel's commentId equals the answer's id.
        val userReactionMap = toUserReactionMap(userReactions)

        return WidgetCommentModel(
            answers = commentModel.answers.map {
                toAnswer(it, userReactionMap)
            },
            author = toAuthor(commentModel.author),
            body = getCommentText(commentModel),
            dateCreated = getCommentDate(commentModel),
            id = getCommentId(commentModel),
            reactions = buildCommentReactions(commentModel, userReactionMap),
        )
    }

    private fun toAnswer(
        answerModel: AnswerModel,
        userReactions: Map<Long, WidgetCommentModel.Reaction.ReactionType>,
    ): WidgetCommentModel.Answer =
        WidgetCommentModel.Answer(
            author = toAuthor(answerModel.author),
            dateCreated = getAnswerDate(answerModel),
            id = getAnswerId(answerModel),
            reactions = buildAnswerReactions(answerModel, userReactions),
            body = getAnswerText(answerModel),
        )

    /**
     * Public and used by both toComment and toAnswer, so comment authors and answer authors map
     * the same way.
     */
    fun toAuthor(authorModel: CommentAuthorModel): WidgetCommentModel.Author =
        WidgetCommentModel.Author(
            name = getAuthorName(authorModel),
            type = toAuthorRole(authorModel.type),
        )

    /**
     * Yields exactly one entry per ReactionType value, even when the count is null. Example:
     * answer id 7 with likeCount 3 and user map {7 -> LIKE} gives LIKE -> Reaction(3, true), and
     * every other type gets didUserReacted false.
     */
    private fun buildAnswerReactions(
        answerModel: AnswerModel,
        userReactions: Map<Long, WidgetCommentModel.Reaction.ReactionType>,
    ): Map<WidgetCommentModel.Reaction.ReactionType, WidgetCommentModel.Reaction> =
        WidgetCommentModel.Reaction.ReactionType.values().associateWith { reactionType ->
            WidgetCommentModel.Reaction(
                count = answerModel.getAnswerReactionCount(reactionType),
                didUserReacted = userReactions.hasUserReaction(getAnswerId(answerModel), reactionType)
            )
        }

    /**
     * Same shape as buildAnswerReactions, but reads the comment's own counts and id.
     */
    private fun buildCommentReactions(
        commentModel: CommentModel,
        userReactions: Map<Long, WidgetCommentModel.Reaction.ReactionType>,
    ): Map<WidgetCommentModel.Reaction.ReactionType, WidgetCommentModel.Reaction> =
        WidgetCommentModel.Reaction.ReactionType.values().associateWith { reactionType ->
            WidgetCommentModel.Reaction(
                count = commentModel.getCommentReactionCount(reactionType),
                didUserReacted = userReactions.hasUserReaction(getCommentId(commentModel), reactionType)
            )
        }

    companion object ReactionHelpers {

        /**
         * The when is exhaustive over the enum, so adding a ReactionType fails to compile until a
         * branch is added here and in getAnswerReactionCount.
         */
        fun CommentModel.getCommentReactionCount(type: WidgetCommentModel.Reaction.ReactionType): Int? =
            when (type) {
                WidgetCommentModel.Reaction.ReactionType.LIKE -> likeCount
                WidgetCommentModel.Reaction.ReactionType.DISLIKE -> dislikeCount
                WidgetCommentModel.Reaction.ReactionType.REACTION_ONE -> reactionOneCount
                WidgetCommentModel.Reaction.ReactionType.REACTION_TWO -> reactionTwoCount
                WidgetCommentModel.Reaction.ReactionType.REACTION_THREE -> reactionThreeCount
            }

        fun AnswerModel.getAnswerReactionCount(type: WidgetCommentModel.Reaction.ReactionType): Int? =
            when (type) {
                WidgetCommentModel.Reaction.ReactionType.LIKE -> likeCount
                WidgetCommentModel.Reaction.ReactionType.DISLIKE -> dislikeCount
                WidgetCommentModel.Reaction.ReactionType.REACTION_ONE -> reactionOneCount
                WidgetCommentModel.Reaction.ReactionType.REACTION_TWO -> reactionTwoCount
                WidgetCommentModel.Reaction.ReactionType.REACTION_THREE -> reactionThreeCount
            }

        /**
         * An id absent from the map gives null, which never equals a type, so the result is false.
         * Because the map holds one value per key, at most one type is true for any id.
         */
        fun Map<Long, WidgetCommentModel.Reaction.ReactionType>.hasUserReaction(
            id: Long,
            type: WidgetCommentModel.Reaction.ReactionType,
        ): Boolean = this[id] == type
    }

    /**
     * associate keeps the last pair for a repeated key, so only the later reaction survives: [(5,
     * LIKE), (5, DISLIKE)] becomes {5 -> DISLIKE}.
     */
    private fun toUserReactionMap(userReactions: List<CommentReactionModel>) =
        userReactions.associate {
            it.commentId to toReactionType(it.reaction)
        }

    fun getCommentDate(commentModel: CommentModel): Date = commentModel.dateCreated

    fun getCommentId(commentModel: CommentModel): Long = commentModel.id

    fun getCommentText(commentModel: CommentModel): String = commentModel.body

    fun getAnswerText(answerModel: AnswerModel): String = answerModel.body

    fun getAnswerDate(answerModel: AnswerModel): Date = answerModel.dateCreated

    fun getAnswerId(answerModel: AnswerModel): Long = answerModel.id

    fun getAuthorName(authorModel: CommentAuthorModel): String = authorModel.name

    /**
     * One-to-one enum translation; the when is exhaustive, so a new CommentReaction value must be
     * mapped here before this compiles.
     */
    fun toReactionType(reaction: CommentReaction): WidgetCommentModel.Reaction.ReactionType =
        when (reaction) {
            CommentReaction.LIKE -> WidgetCommentModel.Reaction.ReactionType.LIKE
            CommentReaction.DISLIKE -> WidgetCommentModel.Reaction.ReactionType.DISLIKE
            CommentReaction.REACTION_ONE -> WidgetCommentModel.Reaction.ReactionType.REACTION_ONE
            CommentReaction.REACTION_TWO -> WidgetCommentModel.Reaction.ReactionType.REACTION_TWO
            CommentReaction.REACTION_THREE -> WidgetCommentModel.Reaction.ReactionType.REACTION_THREE
        }

    fun toAuthorRole(type: CommentAuthorModel.CommentAuthorType): WidgetCommentModel.Author.Role =
        when (type) {
            CommentAuthorType.USER -> WidgetCommentModel.Author.Role.USER
            CommentAuthorType.ADMIN -> WidgetCommentModel.Author.Role.ADMIN
            CommentAuthorType.JOURNALIST -> WidgetCommentModel.Author.Role.JOURNALIST
            CommentAuthorType.MODERATOR -> WidgetCommentModel.Author.Role.MODERATOR
        }

}
