package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

/**
 * Wraps this [Deferred] in a future tagged with [tag], completed with the deferred's result,
 * cancellation or failure.
 */
fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture") = CallbackToFutureAdapter.getFuture { completer ->
    tag.apply {
        // apply returns tag, which the adapter takes as the future's label; attachCompletion still
        // binds to the outer Deferred.
        attachCompletion(completer)
    }
}

private fun <T> Deferred<T>.attachCompletion(completer: CallbackToFutureAdapter.Completer<T>): Unit {
    invokeOnCompletion { cause: Throwable? ->
        if (cause === null) {
            completer.apply {
                set(this@attachCompletion.getCompleted())
            }
        } else if (cause is CancellationException) {
            // Coroutine cancellation becomes future cancellation, not a failure.
            completer.setCancelled()
        } else {
            completer.setException(cause)
        }
    }
}
