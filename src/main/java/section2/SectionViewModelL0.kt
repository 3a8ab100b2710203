package section2

import cp0.a_2.b_2

/**
 * Passes every throwable unchanged to the receiver's d, returning nothing.
 */
class SectionViewModelL0(private val receiver: b_2) : (Throwable) -> Unit {
    fun forwardError(e: Throwable) = receiver.d(e)
    override fun invoke(p1: Throwable) = forwardError(p1)
}
