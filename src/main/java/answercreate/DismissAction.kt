package answercreate

/**
 * Action telling the view to dismiss the answer creation UI.
 */
object DismissAction : AnswerCreateViewModelAction()
