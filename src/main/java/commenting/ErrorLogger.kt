package commenting

import cp0.a_2

/**
 * Passes each throwable, null included, directly to receiver.d without filtering or wrapping.
 */
private class ErrorLogger(private val receiver: a_2.b_2) : (Throwable?) -> Unit by { t -> receiver.d(t) }
