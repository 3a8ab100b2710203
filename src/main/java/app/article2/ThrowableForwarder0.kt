package app.article2

import timber.log.Timber

// synthetic class from a bound callable reference
private class ThrowableForwarder0(private val receiver: Any) : (Throwable) -> Unit {
    /**
     * Passes the throwable unchanged to e on the receiver, which must be an Timber.Forest.
     */
    override fun invoke(p1: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (receiver as Timber.Forest).e(p1)
    }
}
