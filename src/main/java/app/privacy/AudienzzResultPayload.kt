/*
 * Immutable result of a payload request: a map of values plus an optional ACS URL.
 */
package app.privacy

data class AudienzzResultPayload(
    val payload: Map<String, Any> = emptyMap(),
    val acsUrl: String? = null
)
