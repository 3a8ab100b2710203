/*
 * File-private alias for a callback that receives a Throwable and returns Unit.
 */
package app.home

private typealias ThrowableForwarderC1 = (Throwable) -> Unit
