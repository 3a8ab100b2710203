/*
 * Collects a banner's debugging values in one data class whose fields are mostly nullable and have
 * defaults, so any subset can be given. toString turns the whole object into JSON through the
 * SDK's shared Gson instance.
 */
package ch.valneza.ringieradsdk.external.models

import app.ads.sdk.LorronoAdSdk
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal
import com.appnexus.opensdk.ANAdResponseInfo

/**
Class containing debugging param of a banner
 */
@Suppress("PropertyName")
data class LorronoAdBannerDebugInfo(
    val moduleName: String? = null,
    val category: String? = null,
    val isNative: Boolean? = false,
    val placement: String? = null,
    val isAlias: Boolean = false,
    val alias: String? = null,
    val pagetype: String? = null,
    val loadedSize: String? = null,
    val keywords: Map<String, Any>? = null,
    val allSizes: List<String>? = emptyList(),
    val position: Int? = null,
    val autoRefresh: SettingsLocal? = null,
    val lazyLoading: Map<String, String>? = null,
    val isEnabled: Boolean? = false,
    val targeting: Map<String, String>? = null,
    val xandrParams: ANAdResponseInfo? = null,
    val xandrNativeParams: ANAdResponseInfo? = null,
    val gamParams: String? = null,
    val inventoryCode: String? = null,
    val correlator: String? = null,
    val isFluid: Boolean = false,
    val ppid: String? = null,
    var additionalParams: Map<String, String?>? = null,
    val prebidKeywords: Map<String, Any>? = null
) {

    /**
     * Replaces the data class's generated toString, so logging and string templates print JSON
     * rather than the ClassName(field=value) form.
     */
    override fun toString(): String {
        // Gson reads each field by reflection, so the mutable additionalParams appears with its
        // value at the time of this call.
        return LorronoAdSdk.getGson().toJson(this)
    }
}
