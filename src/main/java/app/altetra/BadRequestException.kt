/*
 * ApiException subtype that ApiErrorMapper returns for an HTTP 400 response.
 */
package app.altetra

class BadRequestException(message: String) : ApiException(message)
