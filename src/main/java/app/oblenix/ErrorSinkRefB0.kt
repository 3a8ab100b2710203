package app.oblenix

/**
 * Lets a Throwable callback be passed where a function type is expected; every error goes straight
 * to the held receiver's d.
 */
class ErrorSinkRefB0(private val receiver: cp0.a_2.b_2) : (Throwable) -> Unit {
    fun forwardError(error: Throwable) {
        return receiver.d(error)
    }

    override fun invoke(error: Throwable) {
        forwardError(error)
    }
}
