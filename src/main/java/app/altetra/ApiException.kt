/*
 * Unchecked base exception for API failures, built from a message, a cause or both.
 */
package app.altetra

open class ApiException : RuntimeException {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
