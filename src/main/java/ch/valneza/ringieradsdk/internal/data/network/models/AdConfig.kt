/*
 * Gson reads the configuration JSON into this tree, one property per top-level key.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * The "appid" key differs from its property name, so its annotation is required. Every property is
 * nullable with a null default, so readers must treat a missing part as null.
 */
data class AdConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("appid") val appId: String? = null,
    @SerializedName("bundleId") val bundleId: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("targetings") val targetings: TargetingGlobal? = null,
    @SerializedName("settings") val settings: SettingsGlobal? = null,
    @SerializedName("modules") val modules: List<Modules>? = null,
    @SerializedName("placements") val placements: Placements? = null,
    @SerializedName("dai") val dai: Map<String, Any>? = null,
)
