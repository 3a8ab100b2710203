/*
 * File-private alias for a function that receives a Throwable, returning Unit.
 */
package app.home

private typealias ThrowableForwarderI2 = (Throwable) -> Unit
