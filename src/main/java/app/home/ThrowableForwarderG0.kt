/*
 * File-private alias for a callback taking one Throwable and returning Unit.
 */
package app.home

private typealias ThrowableForwarderG0 = (Throwable) -> Unit
