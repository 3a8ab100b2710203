/*
 * Contract for storing outcome events and unique unattributed event names, sending an outcome for
 * an app and device type with a response handler, indexing a notification table, and filtering
 * influences by name.
 */
package outcomes

import com.onesignal.OneSignalApiResponseHandler
import outcomes.Influence as OSInfluence

interface OutcomeRepository {
    fun getOutcomeEvents(): List<OutcomeEvent?>?
    fun getUnattributedUniqueOutcomeEvents(): Set<String?>?

    fun saveOutcomeEvent(event: OutcomeEvent?)
    fun saveUnattributedUniqueOutcomeEvents(unattributedUniqueOutcomeEvents: Set<String?>?)
    fun deleteOutcomeEvent(outcomeEvent: OutcomeEvent?)
    fun saveOutcomeEventParams(eventParams: OutcomeEvent?)

    fun sendOutcome(appId: String?, deviceType: Int, event: OutcomeEvent?, responseHandler: OneSignalApiResponseHandler?)
    fun createNotificationIndex(notificationTableName: String?, notificationIdColumnName: String?)
    /**
     * Returns a non-null list even though both of its inputs are nullable.
     */
    fun filterInfluences(name: String?, influences: List<OSInfluence?>?): List<OSInfluence?>
}
