package tracking3

import bn0.m_2
import com.ringpublishing.tracking.data.TrackingIdentifier

class TrackingCookieFactory {

    companion object {
        private const val DOMAIN = "newsportal.example"
        private const val PATH = "/"
    }

    /**
     * The cookie is always named "ea_uuid" and scoped to DOMAIN at path "/". Its expiry is passed
     * as epoch milliseconds.
     */
    fun createCookie(identifier: TrackingIdentifier): m_2 {
        return m_2.a_2()
            .b(DOMAIN)
            .g("ea_uuid")
            .h(PATH)
            .j(identifier.identifier)
            .d(identifier.expirationDate.time)
            .a()
    }
}
