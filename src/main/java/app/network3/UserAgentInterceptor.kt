package app.network3

import app.buildinfo.Configuration2
import app.net.target.Link
import bn0.d0_2
import bn0.w_2
import java.io.IOException

internal class UserAgentInterceptor(
    private val configuration: Configuration2.Networking,
) : w_2 {

    @Throws(IOException::class)
    override fun intercept(chain: w_2.a_2): d0_2 {
        val original = chain.request()

        // Only internal links get the configured User-Agent; all other requests pass through
        // unchanged.
        return if (Link.CardItem(original.k()).isInternal()) {
            // e() sets the header on a rebuilt request, leaving the original request object
            // untouched.
            val userAgentNewRequest = original.i()
                .e(
                    "User-Agent",
                    configuration.internalRequestUserAgent,
                )
                .b()
            chain.b(userAgentNewRequest)
        } else {
            chain.b(original)
        }
    }
}
