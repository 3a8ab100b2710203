/*
 * File-private alias for a function that accepts a Throwable and returns Unit.
 */
package app.home

private typealias ThrowableForwarderB2 = (Throwable) -> Unit
