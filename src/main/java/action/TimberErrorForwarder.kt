package action

import timber.log.Timber.Forest

/**
 * Adapts a Throwable callback to Forest.e so it can be passed where a function value is expected.
 */
class TimberErrorForwarder(private val receiver: Forest) : (Throwable) -> Unit {
    fun forwardError(e: Throwable) = receiver.e(e)

    override fun invoke(p1: Throwable) {
        forwardError(p1)
    }
}
