/*
 * Peek and pop that log and return null on an empty stack instead of throwing EmptyStackException.
 */
package app.extensions

import timber.log.Timber
import java.util.EmptyStackException
import java.util.Stack

fun <T> Stack<T>.peekOrNull(): T? {
    return try {
        peek()
    } catch (e: EmptyStackException) {
        Timber.e(e)
        null
    }
}

fun <T> Stack<T>.popOrNull(): T? {
    return try {
        pop()
    } catch (e: EmptyStackException) {
        Timber.e(e)
        null
    }
}
