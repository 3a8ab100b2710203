/*
 * Starts coroutine bodies directly on the caller's thread without dispatching, so each body runs
 * until its first suspension before the start call returns. The first two functions deliver the
 * body's value or exception to a completion continuation, and they update and restore the
 * completion context's thread context around the synchronous part. The last two run a block with a
 * ScopedCoroutine as its completion, and they turn the immediate outcome into a return value,
 * COROUTINE_SUSPENDED, or a thrown exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import app.coroutine.core.COMPLETING_WAITING_CHILDREN
import app.coroutine.core.CompletedExceptionally
import app.coroutine.core.JobCancellationException
import app.coroutine.core.unboxState
import app.coroutine.internal.ScopedCoroutine
import app.coroutine.internal.restoreThreadContext
import app.coroutine.internal.updateThreadContext
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // Every later resume goes to the continuation returned by this probe, not to completion
    // directly.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            // This runs even if the block throws, so the caller's thread context is put back
            // before the failure is passed on.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed result on the completion instead of escaping to the
        // caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // If the body suspended, it resumes the completion itself later, so only an immediate value is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

internal fun <T, R> ScopedCoroutine<in T>.makeResultUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw is treated like an exceptional completion of the block and goes
        // through makeResult.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeResult(result)
    // children are still running, so the caller has to suspend
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return unboxState(state)
}

internal fun <T, R> ScopedCoroutine<in T>.makeResultRethrowingUndispatched(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeResult(result)
    // children are still running, so the caller has to suspend
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // a cancellation raised for this very coroutine is not rethrown
        if (cause !is JobCancellationException || cause.job !== this) throw cause
        // For example, a block that returns 5 while its own job is cancelled yields 5. A block
        // that threw by itself rethrows its own exception instead of the cancellation.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return unboxState(state)
}
