package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.error.LorronoAdError

/**
 * Result of OneID requests.
 */
data class LorronoAdOneIDCompletion(
    val result: String? = null,
    val error: LorronoAdError? = null
)
