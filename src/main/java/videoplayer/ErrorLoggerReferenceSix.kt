/*
 * Error handler that logs each received throwable through Timber at error level.
 */
package videoplayer

import timber.log.Timber

internal class ErrorLoggerReferenceSix(private val receiver: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        receiver.e(p1)
    }
}
