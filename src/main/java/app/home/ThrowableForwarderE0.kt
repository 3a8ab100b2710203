/*
 * File-private alias for a function from Throwable to Unit, used for error callbacks.
 */
package app.home

private typealias ThrowableForwarderE0 = (Throwable) -> Unit
