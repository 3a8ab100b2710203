/*
 * Action carrying the description error text and whether the error display is enabled.
 */
package app.tipcontent

data class ShowValidationErrorsAction(val descriptionValidationErrorText: String?, val isDescriptionValidationErrorVisible: Boolean) : TipContentViewModelAction()
