/*
 * Sets Cache-Control: no-cache on each outgoing request and forwards it, turning any exception
 * into the same synthetic 503 response as the auth interceptor. NetworkService adds this
 * interceptor after the auth one, so it runs inside it and its catch is the first to see network
 * errors.
 */
package ch.dordario.apgconnect.networking

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class NoCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val noCacheRequest: Request = chain.request()
                .newBuilder()
                .header(
                    "Cache-Control",
                    "no-cache"
                )
                .method(
                    chain.request().method,
                    chain.request().body
                )
                .build()
            chain.proceed(noCacheRequest)
        } catch (e: Exception) {
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(503)
                .body(
                    "{}".toResponseBody(null)
                )
                .message("NO INTERNET CONNECTION")
                .build()
        }
    }
}
