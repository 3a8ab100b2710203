package app.extensions

import cp0.a_2
import java.util.EmptyStackException
import java.util.Stack

fun <T> Stack<T>.peekOrNull(): T? {
    return try {
        // An empty stack is logged and gives null, so a stored null element looks the same as an
        // empty stack.
        peek()
    } catch (e: EmptyStackException) {
        a_2.a.d(e)
        null
    }
}

fun <T> Stack<T>.popOrNull(): T? {
    return try {
        pop()
    } catch (e: EmptyStackException) {
        a_2.a.d(e)
        null
    }
}
