package app.seldato.model

/**
 * Defines properties for a geolocation error that is not recoverable.
 *
 * @property code Denotes the custom error code.
 */
data class GeolocationNonRecoverableError(
    override val code: Int
) : ErrorCode
