/*
 * Describes a top-level comment with its author, text, creation date, optional reaction counts and
 * nested answers, usable wherever a CommentItem is expected.
 */
package app.comments.model

import java.util.Date

data class CommentModel(
        val answers: List<AnswerModel>,
        val author: CommentAuthorModel,
        val body: String,
        val dateCreated: Date,
        val dislikeCount: Int?,
        val id: Long,
        val isSeparatorVisible: Boolean,
        val likeCount: Int?,
        val numberOfAnswers: Int?,
        val reactionOneCount: Int?,
        val reactionThreeCount: Int?,
        val reactionTwoCount: Int?
) : CommentItem {
    /**
     * Returns id unchanged, so commentId and id always match.
     */
    val commentId: Long
        get() = id
}
