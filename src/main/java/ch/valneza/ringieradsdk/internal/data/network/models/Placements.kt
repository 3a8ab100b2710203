package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * The placements of the Android app, by category and then by placement key.
 */
data class Placements(
    val mobileAppAndroid: Map<String, Map<String, AdPlacement>>? = null,
)
