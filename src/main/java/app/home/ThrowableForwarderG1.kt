/*
 * File-private function type from a Throwable argument to a Unit result.
 */
package app.home

private typealias ThrowableForwarderG1 = (Throwable) -> Unit
