package action

import cp0.a_2.b_2

/**
 * Adapts a Throwable callback to b_2.d so it can be passed where a function value is expected.
 */
class ErrorForwarderA(private val receiver: b_2) : (Throwable) -> Unit {
    fun forwardError(e: Throwable) = receiver.d(e)

    override fun invoke(p1: Throwable) {
        forwardError(p1)
    }
}
