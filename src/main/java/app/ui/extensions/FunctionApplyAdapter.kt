package app.ui.extensions

import functions.ResultFunction

/**
 * Adapter for apply call
 */
class FunctionApplyAdapter<T, R>(private val function: (T) -> R) : ResultFunction<T, R> {
    /**
     * Passes the argument straight to the wrapped lambda and returns its result unchanged.
     */
    override fun apply(t: T): R = function(t)
}
