/*
 * Unchecked API failure carrying a message, an error code (default 500) and per-field errors.
 */
package app.api

class ApiException(
    message: String,
    private val errorCode: Int = 500,
    private val errors: Map<String, String> = mapOf(),
) : RuntimeException(message)
