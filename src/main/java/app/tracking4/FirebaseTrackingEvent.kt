/*
 * Named tracking event; params is a var, so it can be replaced later.
 */
package app.tracking4

data class FirebaseTrackingEvent(
    val name: String,
    var params: Map<String, Any?>
)
