/*
 * Wraps the user name to reply to in a value-compared Credits event.
 */
package answer.ui

import app.ui.nav.Credits

data class AnswerReplyClickEvent(
    val userNameToReply : String
) : Credits
