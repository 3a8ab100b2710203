package commenting

import timber.log.Timber

/**
 * Adapts a throwable callback by passing each error, possibly null, straight to receiver.e.
 */
private class ErrorForwarder(private val receiver: Timber.Forest) : (Throwable?) -> Unit by { t -> receiver.e(t) }
