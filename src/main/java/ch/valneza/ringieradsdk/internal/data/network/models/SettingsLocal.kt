/*
 * Optional local settings: every field has a default, so construction with no arguments works.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * fluidSize alone is non-nullable and defaults to false.
 */
data class SettingsLocal(
    val reloadAfter: Int? = null,
    val reloadMax: Int? = null,
    val fluidSize: Boolean = false,
    val pagetype: String? = null,
    val dai: Map<String, Any>? = null,
    val melsadexPlacementId: String? = null,
    val prebidServerId: String? = null,
    val interstitial: String? = null,
)
