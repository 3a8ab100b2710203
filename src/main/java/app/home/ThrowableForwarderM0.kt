/*
 * File-private alias for a one-argument Throwable callback that returns Unit.
 */
package app.home

private typealias ThrowableForwarderM0 = (Throwable) -> Unit
