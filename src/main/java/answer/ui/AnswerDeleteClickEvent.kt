/*
 * Holds a commentId and fatherId as a value-compared Credits event for deletion.
 */
package answer.ui

import app.ui.nav.Credits

data class AnswerDeleteClickEvent(
    val commentId : Long,
    val fatherId : Long
) : Credits
