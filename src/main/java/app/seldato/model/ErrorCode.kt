package app.seldato.model

/**
 * Defines properties for error codes.
 *
 * @property code Denotes the custom error code.
 */
sealed interface ErrorCode {
    /**
     * Sealed, so every implementation lives in this module and package.
     */
    val code: Int
}
