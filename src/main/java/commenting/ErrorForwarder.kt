package commenting

import cp0.a_2

/**
 * Adapts a throwable callback by passing each error, possibly null, straight to receiver.d.
 */
private class ErrorForwarder(private val receiver: a_2.b_2) : (Throwable?) -> Unit by { t -> receiver.d(t) }
