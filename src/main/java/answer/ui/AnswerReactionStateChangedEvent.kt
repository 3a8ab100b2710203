/*
 * Records an answer id, its CommentReaction and whether that reaction is active.
 */
package answer.ui

import app.ui.nav.Credits
import discussion.comments.CommentReaction

data class AnswerReactionStateChangedEvent(
    val answerId: Long,
    val isActive: Boolean,
    val reaction: CommentReaction
) : Credits
