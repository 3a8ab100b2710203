package outcomes

import org.json.JSONArray

/**
 * One outcome to report: its name, the notifications it is attributed to, its weight and when
 * it happened (milliseconds since the epoch).
 */
class OutcomeEvent(
    val name: String,
    val notificationIds: JSONArray?,
    val weight: Float,
    val timestamp: Long
)
