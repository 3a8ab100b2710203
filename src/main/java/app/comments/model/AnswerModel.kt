package app.comments.model

import java.util.Date

/**
 * A reply to a comment; reaction and like counts are nullable, so absent totals stay distinct from
 * zero.
 */
data class AnswerModel(
        val author: CommentAuthorModel,
        val body: String,
        val dateCreated: Date,
        val dislikeCount: Int?,
        /**
         * This is the commentId that the answer has been made for.
         */
        val fatherId: Long,
        /**
         * commentId for the answer itself.
         */
        val id: Long,
        val likeCount: Int?,
        val reactionOneCount: Int?,
        val reactionThreeCount: Int?,
        val reactionTwoCount: Int?
) {
    /** The answer's own id (the same value as id). */
    val answerId: Long get() = id
}
