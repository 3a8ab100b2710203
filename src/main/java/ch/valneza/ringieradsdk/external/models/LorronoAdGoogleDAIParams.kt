package ch.valneza.ringieradsdk.external.models

/**
 * Parameters for a Google DAI stream.
 */
data class LorronoAdGoogleDAIParams(
    val placementOrAlias: String,
    val category: String,
    val pagetype: String? = null,
    val customKeywords: Map<String, List<String>> = emptyMap()
)
