/*
 * Sends OneId requests as JSON POSTs to the single base URL and suspends until OneIdCallback
 * resumes the caller with the parsed reply. Each public method builds one OneIdRequest variant,
 * always with the base URL as its domain. buildRequest turns that variant into a RequestData body
 * and, for lookups and deletes, adds a soft id header. The soft id returned by requestSoftId is
 * therefore needed before the other two calls.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine
import util.sha256Hex

class OneIdClient(
    private val baseUrl: String,
    private val httpClient: OkHttpClient,
    internal val gson: Gson
) {

    private fun buildRequest(api: OneIdRequest): Request {
        // Lookups put the hashed email under matchOnId. Deletes put the literal "delete" there and
        // send the id to remove as oneId.
        val data = when (api) {
            is OneIdRequest.SoftId -> RequestData(
                domain = api.domain
            )

            is OneIdRequest.OneId -> RequestData(
                domain = api.domain,
                email = mapOf("matchOnId" to api.email)
            )
            is OneIdRequest.DeleteOneId -> RequestData(
                domain = api.domain,
                email = mapOf("matchOnId" to "delete", "oneId" to api.oneId)
            )
        }
        val body = "application/json".toMediaTypeOrNull().let {
            gson.toJson(data).toRequestBody(it)
        }

        val builder = Request.Builder()
            .url(baseUrl)
            .post(body)
            .header("Content-Type", "application/json")

        // The soft id travels in the "one-id" header; the soft id request itself has none yet.
        when (api) {
            is OneIdRequest.OneId -> {
                builder.header("one-id", api.softId)
            }

            is OneIdRequest.SoftId -> {
            }

            is OneIdRequest.DeleteOneId -> {
                builder.header("one-id", api.softId)
            }
        }

        return builder.build()
    }

    /**
     * Joins OkHttp's enqueue to a suspend call, so HTTP and I/O failures reach the caller as
     * thrown IOExceptions.
     */
    private suspend fun execute(api: OneIdRequest): ResponseData =
        suspendCancellableCoroutine { continuation ->
            val request = buildRequest(api)
            httpClient.newCall(request).enqueue(OneIdCallback(continuation, this))
        }


    /**
     * The reply is dropped, so only a thrown exception tells the caller that the delete failed.
     */
    suspend fun deleteOneId(oneId: String, softId: String) {
        execute(
            OneIdRequest.DeleteOneId(
                domain = baseUrl,
                oneId = oneId,
                softId = softId
            )
        )
    }

    suspend fun requestSoftId() =
        execute(OneIdRequest.SoftId(domain = baseUrl)).i

    suspend fun lookupOneId(email: String, softId: String) =
        execute(
            OneIdRequest.OneId(
                domain = baseUrl,
                email = email.sha256Hex(),
                softId = softId
            )
        ).oid

    sealed class OneIdRequest {
        data class SoftId(val domain: String) : OneIdRequest()
        data class OneId(val domain: String, val email: String, val softId: String) :
            OneIdRequest()


        data class DeleteOneId(val domain: String, val oneId: String, val softId: String) :
            OneIdRequest()
    }
}
