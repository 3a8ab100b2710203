/*
 * Singleton action the view model emits when the answer field loses focus.
 */
package answercreate

object ClearFocusAction : AnswerCreateViewModelAction()
