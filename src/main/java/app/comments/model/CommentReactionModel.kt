/*
 * Pairs a comment's id with the reaction applied to it.
 */
package app.comments.model

import discussion.comments.CommentReaction

data class CommentReactionModel(
        val commentId: Long,
        val reaction: CommentReaction
)
