/*
 * Declares an open Throwable subclass that carries an optional message.
 */
package app.error

open class AdException(message: String?) : Throwable(message)
