package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig

/**
 * Result of an ad config request: the parsed config, its plain JSON and an optional error.
 */
data class LorronoAdConfigCompletion(
    val adConfig: AdConfig?,
    val plainJson: Map<String, Any?>?,
    val error: LorronoAdError? = null
)
