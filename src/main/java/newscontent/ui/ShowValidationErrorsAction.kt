/*
 * Carries the results of pause(). Each error text is null exactly when its visibility flag is
 * false.
 */
package newscontent.ui

data class ShowValidationErrorsAction(
    val descriptionValidationErrorText: String?,
    val isDescriptionValidationErrorVisible: Boolean,
    val isMediaItemsValidationErrorVisible: Boolean,
    val mediaItemsValidationErrorText: String?
) : NewsContentAction()
