/*
 * Callback contract that receives an ACS URL and supplies a payload on request.
 */
package app.privacy

interface AcsCallback {
    fun onAcsUrlReceived(acsUrl: String?)
    suspend fun requestPayload(): AudienzzResultPayload
}
