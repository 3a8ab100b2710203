package app.oblenix

/**
 * Lets a Throwable callback be passed where a function type is expected; every error goes straight
 * to the held receiver's e.
 */
class ErrorSinkRefB0(private val receiver: timber.log.Timber.Forest) : (Throwable) -> Unit {
    fun forwardError(error: Throwable) {
        return receiver.e(error)
    }

    override fun invoke(error: Throwable) {
        forwardError(error)
    }
}
