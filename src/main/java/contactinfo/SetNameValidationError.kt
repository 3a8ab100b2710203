/*
 * LorlaTixInfoAction holding a visibility flag and optional text for a name error.
 */
package contactinfo

data class SetNameValidationError(
    val isVisible: Boolean,
    val text: String?
) : LorlaTixInfoAction()
