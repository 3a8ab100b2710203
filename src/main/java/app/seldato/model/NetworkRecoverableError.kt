package app.seldato.model

/**
 * Defines properties for a network error that is recoverable.
 *
 * @property code Denotes the custom error code.
 */
data class NetworkRecoverableError(
    override val code: Int
) : ErrorCode
