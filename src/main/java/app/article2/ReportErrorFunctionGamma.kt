/*
 * Sends each Throwable to Timber's e, logging it at error priority.
 */
package app.article2

import timber.log.Timber

class ReportErrorFunctionGamma(private val receiver: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = receiver.e(p1)
}
