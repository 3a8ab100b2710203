/*
 * OkHttp interceptor that sends the same request up to maxRetries times until a response is
 * successful, sleeping between tries.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlin.math.pow

class RetryInterceptor(
    private val maxRetries: Int,
    private val backoffFactor: Int,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var lastException: Exception? = null

        for (attempt in 0 until maxRetries) {
            try {
                val response = chain.proceed(request)
                if (response.isSuccessful) {
                    return response
                }
                response.close()
            } catch (e: Exception) {
                lastException = e
            }
            try {
                // The delay is backoffFactor times 2^(attempt-1) milliseconds. With 1000 that is
                // 500, 1000 and 2000 for attempts 0, 1 and 2, and it also runs after the last
                // attempt.
                Thread.sleep((backoffFactor * 2.0.pow((attempt - 1))).toLong())
            } catch (e: InterruptedException) {}
        }

        // Rethrows the most recently caught exception. If no attempt threw, or maxRetries is 0 or
        // less, an IOException is thrown instead.
        throw lastException ?: IOException("Reached max retry count")
    }
}
