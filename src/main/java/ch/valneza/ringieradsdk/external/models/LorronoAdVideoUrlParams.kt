package ch.valneza.ringieradsdk.external.models

/**
 * Parameters for requesting a video ad URL.
 */
data class LorronoAdVideoUrlParams(
    val placementOrAlias: String? = null,
    val contextId: String? = null,
    val pagetype: String? = null,
    val formats: List<String>? = null,
    val adBreaks: String? = null,
    val vType: String? = null,
    val customKeywords: Map<String, List<String>> = emptyMap(),
    val duration: Int? = null
)
