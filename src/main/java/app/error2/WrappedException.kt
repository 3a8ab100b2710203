/*
 * Open RuntimeException with a required message, nullable cause, and empty companion.
 */
package app.error2

open class WrappedException(message: String, cause: Throwable?) : RuntimeException(message, cause) {
    companion object
}
