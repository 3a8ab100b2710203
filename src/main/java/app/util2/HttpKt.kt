/*
 * Builds a GET request from a URL string and runs it synchronously to get the body text.
 */
package app.util2

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

fun OkHttpClient.newCall(url: String): Call {
    val request = Request.Builder().url(url).build()
    return this.newCall(request)
}

/**
 * This blocks the calling thread, and a missing body gives an empty string.
 */
fun Call.executeForBody(): String {
    return this.execute().body?.string() ?: ""
}
