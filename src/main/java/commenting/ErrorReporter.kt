package commenting

import cp0.a_2

/**
 * Forwards every throwable, including null, to receiver.d with no handling of its own.
 */
private class ErrorReporter(private val receiver: a_2.b_2) : (Throwable?) -> Unit by { t -> receiver.d(t) }
