/*
 * LorlaTixInfoAction holding a visibility flag and optional text for a terms error.
 */
package contactinfo

data class SetTermsValidationError(
    val isVisible: Boolean,
    val text: String?
) : LorlaTixInfoAction()
