/*
 * As built by `pause`, each text is null exactly when its visibility flag is false.
 */
package app.reporter.community

data class ShowValidationErrorsAction(
    val descriptionValidationErrorText: String?,
    val isDescriptionValidationErrorVisible: Boolean,
    val isMediaItemsValidationErrorVisible: Boolean,
    val mediaItemsValidationErrorText: String?
) : CommunityAction()
