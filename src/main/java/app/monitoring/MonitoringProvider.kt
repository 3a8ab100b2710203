/*
 * Implementations report whether they are enabled and which Provider they are, and receive session
 * details.
 */
package app.monitoring

interface MonitoringProvider {

    enum class Provider {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
    }

    fun setSessionDetails(
        sessionDetails: SessionDetails
    )

    fun isEnabled(): Boolean

    fun getProvider(): Provider

    data class SessionDetails(val sessionId: String)
}
