package app.seldato.model

/**
 * Defines properties for a loading error that is recoverable.
 *
 * @property code Denotes the custom error code.
 */
data class LoadingRecoverableError(
    override val code: Int
) : ErrorCode
