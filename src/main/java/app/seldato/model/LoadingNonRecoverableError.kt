package app.seldato.model

/**
 * Defines properties for a loading error that is not recoverable.
 *
 * @property code Denotes the custom error code.
 */
data class LoadingNonRecoverableError(
    override val code: Int
) : ErrorCode
