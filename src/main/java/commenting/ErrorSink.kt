package commenting

import cp0.a_2

/**
 * Hands each throwable, possibly null, straight to receiver.d and does nothing else.
 */
private class ErrorSink(private val receiver: a_2.b_2) : (Throwable?) -> Unit by { t -> receiver.d(t) }
