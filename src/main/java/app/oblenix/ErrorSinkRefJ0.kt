package app.oblenix

/**
 * Passes each Throwable to the held receiver's d and adds no handling of its own.
 */
class ErrorSinkRefJ0(private val receiver: cp0.a_2.b_2) : (Throwable) -> Unit {
    fun forwardError(error: Throwable) {
        return receiver.d(error)
    }

    override fun invoke(error: Throwable) {
        forwardError(error)
    }
}
