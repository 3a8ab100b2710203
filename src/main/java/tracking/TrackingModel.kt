package tracking

import java.util.Date

/**
 * One row of the tracking debug list: the report's id, event name and time, and its number in the
 * list (newest report has the highest number).
 */
data class TrackingModel(
    val id: String,
    val name: String,
    val number: Int,
    val reportTime: Date,
)
