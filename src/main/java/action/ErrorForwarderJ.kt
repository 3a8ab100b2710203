package action

import cp0.a_2.b_2

/**
 * Function-typed wrapper passing each Throwable unchanged to b_2.d; holds no state of its own.
 */
class ErrorForwarderJ(private val receiver: b_2) : (Throwable) -> Unit {
    fun forwardError(e: Throwable) = receiver.d(e)

    override fun invoke(p1: Throwable) {
        forwardError(p1)
    }
}
