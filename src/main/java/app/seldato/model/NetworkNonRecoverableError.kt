package app.seldato.model

/**
 * Defines properties for a network error that is not recoverable.
 *
 * @property code Denotes the custom error code.
 */
data class NetworkNonRecoverableError(
    override val code: Int
) : ErrorCode
