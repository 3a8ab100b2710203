/*
 * Carries the answer text with fatherId; data class equality compares both fields.
 */
package answercreate

import app.ui.nav.Credits

data class SubmitAnswerClickEvent(val fatherId: Long, val text: String): Credits
