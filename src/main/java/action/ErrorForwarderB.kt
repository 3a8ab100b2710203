package action

import timber.log.Timber.Forest

/**
 * Function-typed wrapper passing each Throwable unchanged to Forest.e; holds no state of its own.
 */
class ErrorForwarderB(private val receiver: Forest) : (Throwable) -> Unit {
    fun forwardError(e: Throwable) = receiver.e(e)

    override fun invoke(p1: Throwable) {
        forwardError(p1)
    }
}
