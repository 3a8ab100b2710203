/*
 * Suspends a coroutine until a Play services Task finishes, turning its outcome into a return
 * value, a thrown exception or a cancellation. A task that is already complete is resolved without
 * suspending. Otherwise a completion listener on DirectExecutor resumes the coroutine on whichever
 * thread invokes the listener.
 */
package tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    return awaitInternal(null)
}

private suspend fun <T> Task<T>.awaitInternal(cancellationTokenSource: com.google.android.gms.tasks.CancellationTokenSource?): T {
    if (isComplete) {
        // In both paths an exception takes priority over the cancelled flag.
        exception?.let { throw it }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }

        return result
    }

    return suspendCancellableCoroutine {
        addOnCompleteListener(DirectExecutor) { task ->
            val continuation = it
            task.exception?.let { error ->
                continuation.resumeWithException(error)
            } ?: run {
                if (task.isCanceled) {
                    continuation.cancel()
                } else {
                    continuation.resume(task.result)
                }
            }
        }
    }
}
