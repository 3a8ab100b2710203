/*
 * File-private function type accepting a Throwable, with a Unit result type.
 */
package app.home

private typealias ThrowableForwarderF2 = (Throwable) -> Unit
