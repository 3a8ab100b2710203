/*
 * One shared instance with no fields, so every reference to it is equal.
 */
package answer.ui

import app.ui.nav.Credits

object AnswerSingletonEvent : Credits
