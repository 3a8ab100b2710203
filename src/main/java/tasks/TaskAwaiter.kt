package tasks

import ec0.j
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> j<T>.await(): T {
    return awaitInternal(null)
}

private suspend fun <T> j<T>.awaitInternal(cancellationTokenSource: ec0.a_2?): T {
    // A finished task is answered at once without suspending: its error is thrown first, then
    // cancellation, else its result.
    if (p()) {
        l()?.let { throw it }
        if (o()) {
            throw CancellationException("Task $this was cancelled normally.")
        }

        return m()
    }

    return suspendCancellableCoroutine {
        // The callback runs on the completing thread through DirectExecutor.
        c(DirectExecutor) { task ->
            val continuation = it
            task.l()?.let { error ->
                continuation.resumeWithException(error)
            } ?: run {
                if (task.o()) {
                    // A cancelled task cancels the waiting coroutine rather than resuming it with
                    // a value.
                    continuation.cancel()
                } else {
                    continuation.resume(task.m())
                }
            }
        }
    }
}
