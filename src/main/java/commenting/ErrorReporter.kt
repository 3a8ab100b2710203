package commenting

import timber.log.Timber

/**
 * Forwards every throwable, including null, to receiver.e with no handling of its own.
 */
private class ErrorReporter(private val receiver: Timber.Forest) : (Throwable?) -> Unit by { t -> receiver.e(t) }
