/*
 * Rewrites the Cache-Control header of successful responses from the jwplayer.com host so they
 * become cacheable, and every other response passes through unchanged.
 */
package cache.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {
    // Successful jwplayer.com responses are made cacheable for ten minutes.
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        return if (
            request.url.host == "jwplayer.com" &&
            response.isSuccessful
        ) {
            response.newBuilder()
                .header("Cache-Control", "max-age=600, max-stale=600")
                .build()
        } else {
            response
        }
    }

    companion object
}
