package app.oblenix

/**
 * Passes each Throwable to the held receiver's e and adds no handling of its own.
 */
class ErrorSinkRefE0(private val receiver: timber.log.Timber.Forest) : (Throwable) -> Unit {
    fun forwardError(error: Throwable) {
        return receiver.e(error)
    }

    override fun invoke(error: Throwable) {
        forwardError(error)
    }
}
