package commenting

import timber.log.Timber

/**
 * Hands each throwable, possibly null, straight to receiver.e and does nothing else.
 */
private class ErrorSink(private val receiver: Timber.Forest) : (Throwable?) -> Unit by { t -> receiver.e(t) }
