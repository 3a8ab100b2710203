package answercreate

/**
 * Actions emitted by AnswerCreateViewModel
 */
sealed class AnswerCreateViewModelAction
