/*
 * Replaces the field text; an empty string clears it.
 */
package answercreate

data class SetTextAction(val text: String) : AnswerCreateViewModelAction()
