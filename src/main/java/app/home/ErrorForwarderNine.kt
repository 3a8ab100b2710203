/*
 * Passes each Throwable it is invoked with to the given log tree's e method.
 */
package app.home

import logging.Logger

internal class ErrorForwarderNine(private val receiver: Logger.LogTree) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) = receiver.e(e)
}
