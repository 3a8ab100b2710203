/*
 * Holds the id arrays one outcome source is attributed to and writes them into a JSON object under
 * notification_ids and in_app_message_ids.
 */
package outcomes

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The ids of the notifications and in-app messages one outcome source is attributed to.
 */
class OutcomeBody(
    var notificationIds: JSONArray? = JSONArray(),
    var inAppMessagesIds: JSONArray? = JSONArray()
) {
    /**
     * A null array leaves its key out, since JSONObject.put with a null value removes the key.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject()
        .put(NOTIFICATION_IDS, notificationIds)
        .put(IN_APP_MESSAGE_IDS, inAppMessagesIds)

    override fun toString(): String =
        "OSOutcomeSourceBody{notificationIds=$notificationIds, inAppMessagesIds=$inAppMessagesIds}"

    companion object {
        private const val NOTIFICATION_IDS = "notification_ids"
        private const val IN_APP_MESSAGE_IDS = "in_app_message_ids"
    }
}
