/*
 * Settings for one ad placement.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * Only targeting is non-nullable, so construction needs a map, possibly empty; four other
 * properties lack defaults.
 */
data class AdPlacement(
    val enabled: Boolean? = null,
    val native: Boolean? = null,
    val alias: String? = null,
    val lazyLoading: LazyLoading?,
    val targeting: Map<String, String>,
    val setting: SettingsLocal?,
    val modules: List<String>?,
    val allowedSizes: List<AllowedSizes>?,
    val xandrAlias: String? = null,
)
