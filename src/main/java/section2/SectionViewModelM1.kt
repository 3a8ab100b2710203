package section2

import timber.log.Timber.Forest

/**
 * Passes every throwable unchanged to the receiver's e, returning nothing.
 */
class SectionViewModelM1(private val receiver: Forest) : (Throwable) -> Unit {
    fun forwardError(e: Throwable) = receiver.e(e)
    override fun invoke(p1: Throwable) = forwardError(p1)
}
