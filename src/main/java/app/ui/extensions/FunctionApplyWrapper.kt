package app.ui.extensions

import functions.ResultFunction

/**
 * Adapter for apply call
 */
class FunctionApplyWrapper<T, R>(private val function: (T) -> R) :
    ResultFunction<T, R> {
    /**
     * Passes the argument straight to the wrapped lambda.
     */
    override fun apply(t: T): R = function(t)
}
