/*
 * Cursor index for the field; setText sends the text length.
 */
package answercreate

data class SetTextCursorPositionAction(val position: Int) : AnswerCreateViewModelAction()
