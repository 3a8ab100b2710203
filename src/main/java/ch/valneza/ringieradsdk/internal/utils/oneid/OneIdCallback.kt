/*
 * Turns one OkHttp call into the result of a suspended coroutine, and OkHttp calls back once per
 * call. Transport errors, non-2xx statuses and body read failures resume the continuation with an
 * exception. A readable body resumes it with a parsed ResponseData.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class OneIdCallback(
    private val continuation: CancellableContinuation<ResponseData>,
    private val client: OneIdClient
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                continuation.resumeWithException(IOException("Unexpected status code ${response.code}"))
                return@use
            }

            val body = try {
                response.body?.string()
            } catch (e: IOException) {
                continuation.resumeWithException(e)
                return@use
            }

            runCatching {
                // A missing body becomes an empty string, which Gson maps to null. That null, or a
                // parse exception from a malformed body, ends in a default ResponseData() and not
                // in an error.
                client.gson.fromJson(body ?: "", ResponseData::class.java)
            }.let {
                continuation.resume(it.getOrNull() ?: ResponseData())
            }
        }
    }
}
