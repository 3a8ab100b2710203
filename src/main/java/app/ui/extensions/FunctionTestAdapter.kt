package app.ui.extensions

import functions.PredicateTester

/**
 * Adapter for test call
 */
class FunctionTestAdapter<T>(private val function: (T) -> Boolean) : PredicateTester<T> {
    /**
     * Returns the wrapped lambda's verdict unchanged.
     */
    override fun test(t: T): Boolean = function(t)
}
