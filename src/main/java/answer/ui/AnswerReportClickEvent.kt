/*
 * Holds a commentId and fatherId for a report click, compared by value.
 */
package answer.ui

import app.ui.nav.Credits

data class AnswerReportClickEvent(
    val commentId: Long,
    val fatherId: Long
) : Credits
