/*
 * File-private function type that consumes a Throwable and returns nothing.
 */
package app.home

private typealias ThrowableForwarderD2 = (Throwable) -> Unit
