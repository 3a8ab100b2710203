/*
 * Adds an Authorization header of the form "Token " plus APGSDKManager.apiToken to every request
 * in the OkHttp chain, then forwards it. The token is read on each call, so a changed token
 * applies to the next request. If building or proceeding throws, the exception is swallowed and a
 * synthetic 503 response with a "{}" body is returned, so callers see an unsuccessful response
 * rather than a failure.
 */
package ch.dordario.apgconnect.networking

import ch.dordario.apgconnect.APGSDKManager

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val authenticatedRequest: Request = chain.request()
                .newBuilder()
                .header(
                    "Authorization",
                    "Token " + APGSDKManager.apiToken
                )
                .method(
                    chain.request().method,
                    chain.request().body
                )
                .build()
            chain.proceed(authenticatedRequest)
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
