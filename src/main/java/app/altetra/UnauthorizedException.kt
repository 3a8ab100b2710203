/*
 * ApiException subtype that ApiErrorMapper returns for an HTTP 403 response.
 */
package app.altetra

internal class UnauthorizedException(message: String) : ApiException(message)
