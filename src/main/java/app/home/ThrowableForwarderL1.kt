/*
 * File-private function type that takes a Throwable and returns Unit.
 */
package app.home

private typealias ThrowableForwarderL1 = (Throwable) -> Unit
