package answercreate

/**
 * Action telling the view to focus the answer field, as the answer form is opened for a reply.
 */
object DismissAction : AnswerCreateViewModelAction()
