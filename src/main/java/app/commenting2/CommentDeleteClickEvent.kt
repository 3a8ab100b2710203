/*
 * Credits event carrying the id of the comment whose delete was clicked.
 */
package app.commenting2

import app.ui.nav.Credits

data class CommentDeleteClickEvent(val commentId: Long) : Credits
