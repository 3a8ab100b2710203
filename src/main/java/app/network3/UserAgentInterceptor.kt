/*
 * Sets the User-Agent header to the configured internal value on OkHttp requests whose URL
 * Link.CardItem marks as internal; all other requests go down the chain untouched.
 */
package app.network3

import buildinfo.Configuration
import app.net.target.Link
import okhttp3.Response
import okhttp3.Interceptor
import java.io.IOException

internal class UserAgentInterceptor(
    private val configuration: Configuration.Networking,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // header() replaces any User-Agent already on the request rather than adding a second one.
        return if (Link.CardItem(original.url).isInternal) {
            val userAgentNewRequest = original.newBuilder()
                .header(
                    "User-Agent",
                    configuration.internalRequestUserAgent,
                )
                .build()
            chain.proceed(userAgentNewRequest)
        } else {
            chain.proceed(original)
        }
    }
}
