/*
 * Singleton action emitted when the answer field gains focus.
 */
package answercreate

object RequestFocusAction : AnswerCreateViewModelAction()
