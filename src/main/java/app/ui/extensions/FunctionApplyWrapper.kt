/*
 * Wraps a Kotlin lambda as an RxJava Function, forwarding each apply call to it.
 */
package app.ui.extensions

import io.reactivex.rxjava3.functions.Function as ResultFunction

/**
 * Adapter for apply call
 */
class FunctionApplyWrapper<T : Any, R : Any>(private val function: (T) -> R) :
    ResultFunction<T, R> {
    override fun apply(t: T): R = function(t)
}
