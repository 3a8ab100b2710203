/*
 * Credits event carrying the id of the comment whose report was clicked.
 */
package app.commenting2

import app.ui.nav.Credits

data class CommentReportClickEvent(val commentId: Long) : Credits
