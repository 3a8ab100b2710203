package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.error.LorronoAdError

/**
 * VAST result: a URL or a dictionary, or an error.
 */
data class LorronoAdVastCompletion(
    val url: String? = null,
    val dictionary: Map<String, Any?>? = null,
    val error: LorronoAdError? = null
)
