package ch.valneza.ringieradsdk.internal.data.network.models

import rf0.b_2

/**
 * Each field is mapped by the JSON key in its annotation, not by the property name, so appId reads
 * "appid". Every field is nullable with a null default, so absent keys leave null.
 */
data class AdConfig(
    @b_2("name") val name: String? = null,
    @b_2("url") val url: String? = null,
    @b_2("appid") val appId: String? = null,
    @b_2("bundleId") val bundleId: String? = null,
    @b_2("token") val token: String? = null,
    @b_2("targetings") val targetings: TargetingGlobal? = null,
    @b_2("settings") val settings: SettingsGlobal? = null,
    @b_2("modules") val modules: List<Modules>? = null,
    @b_2("placements") val placements: Placements? = null,
    @b_2("dai") val dai: Map<String, Any>? = null,
)
