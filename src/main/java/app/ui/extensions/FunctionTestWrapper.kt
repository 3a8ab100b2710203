/*
 * Wraps a Kotlin predicate as an RxJava Predicate, forwarding each test call to it.
 */
package app.ui.extensions

import io.reactivex.rxjava3.functions.Predicate as PredicateTester

/**
 * Adapter for test call
 */
class FunctionTestWrapper<T : Any>(private val function: (T) -> Boolean) :
    PredicateTester<T> {
    override fun test(t: T): Boolean = function(t)
}
