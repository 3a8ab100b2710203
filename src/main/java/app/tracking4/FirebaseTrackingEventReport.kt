/*
 * Tracking event record with an id, parameters and a java.util.Date report time.
 */
package app.tracking4

import java.util.Date

data class FirebaseTrackingEventReport(
    val id: String,
    val name: String,
    val parameters: Map<String, Any?>,
    val reportTime: Date
)
