/*
 * Credits event holding a private user name, still part of equals and toString.
 */
package app.commenting2

import app.ui.nav.Credits

data class CommentReplyClickEvent(private val userName: String) : Credits
