/*
 * ApiException subtype that ApiErrorMapper returns for an HTTP 401 response.
 */
package app.altetra

internal class ForbiddenException(message: String) : ApiException(message)
