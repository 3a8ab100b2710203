/*
 * Passes each Throwable to receiver.e, logging it at error level through Timber.
 */
package app.article2

import timber.log.Timber

class ReportErrorFunction(private val receiver: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = receiver.e(p1)
}
