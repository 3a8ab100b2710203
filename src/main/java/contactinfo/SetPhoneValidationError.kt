/*
 * LorlaTixInfoAction holding a visibility flag and optional text for a phone error.
 */
package contactinfo

data class SetPhoneValidationError(
    val isVisible: Boolean,
    val text: String?
) : LorlaTixInfoAction()
