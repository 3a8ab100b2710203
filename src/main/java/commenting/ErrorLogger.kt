package commenting

import timber.log.Timber

/**
 * Passes each throwable, null included, directly to receiver.e without filtering or wrapping.
 */
private class ErrorLogger(private val receiver: Timber.Forest) : (Throwable?) -> Unit by { t -> receiver.e(t) }
