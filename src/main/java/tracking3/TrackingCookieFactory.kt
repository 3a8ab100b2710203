/*
 * Builds the ea_uuid tracking cookie for the fixed domain and root path.
 */
package tracking3

import okhttp3.Cookie
import com.ringpublishing.tracking.data.TrackingIdentifier

class TrackingCookieFactory {

    companion object {
        private const val DOMAIN = "newsportal.example"
        private const val PATH = "/"
    }

    fun createCookie(identifier: TrackingIdentifier): Cookie {
        return Cookie.Builder()
            .domain(DOMAIN)
            .name("ea_uuid")
            .path(PATH)
            .value(identifier.identifier)
            .expiresAt(identifier.expirationDate.time)
            .build()
    }
}
