package app.seldato.model

/**
 * Defines properties for the default error case.
 *
 * @property code Denotes the custom error code.
 */
data class DefaultError(
    override val code: Int
) : ErrorCode
