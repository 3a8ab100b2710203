/*
 * Starts coroutines in cancellable mode through the context's interceptor, for an existing
 * Continuation<Unit>, a suspend lambda, or a suspend lambda with a receiver. Any throwable raised
 * while starting is first delivered to a completion continuation as a failure and then rethrown to
 * the caller.
 */
package app.coroutine

import app.coroutine.internal.resumeCancellableWith
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Reports the failure to completion before rethrowing, so the completion sees the error even
 * though the caller also receives it.
 */
private fun resumeWithException(completion: Continuation<*>, exception: Throwable) {
    completion.resumeWith(Result.failure(exception))
    throw exception
}

fun Continuation<Unit>.startCancellable(fatalCompletion: Continuation<*>) =
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(fatalCompletion, e)
    }

fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) =
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
