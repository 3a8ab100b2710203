package app.net

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation with the network response or with the failure.
 */
internal class ContinuationCallback(
    private val continuation: Continuation<NetworkResponse>
) : Callback {

    /**
     * Resumes the coroutine by throwing the exception at its suspension point; each callback must
     * fire only once.
     */
    override fun onFailure(networkCall: NetworkCall?, exception: Exception) =
        continuation.resumeWithException(exception)

    override fun onResponse(networkCall: NetworkCall?, networkResponse: NetworkResponse) =
        continuation.resume(networkResponse)
}
