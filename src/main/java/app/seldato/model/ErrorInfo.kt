package app.seldato.model

/**
 * Defines properties providing more information about the listed error.
 *
 * @property code The code of this error.
 * @property message The error message.
 */
data class ErrorInfo(
    val code: Int,
    val message: String
) {
    /**
     * Used when the error is logged or printed; the output format is "errorCode: <code>, message:
     * <message>".
     */
    override fun toString(): String = "errorCode: $code, message: $message"
}
