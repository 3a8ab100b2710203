/*
 * Credits event carrying a comment id, a reaction, and whether that reaction is active.
 */
package app.commenting2

import app.ui.nav.Credits
import discussion.comments.CommentReaction

data class CommentReactionStateChangedEvent(val commentId: Long, val isActive: Boolean, val reaction: CommentReaction) : Credits
