/*
 * Holds the inputs for one ad request: placement and alias identity, sizes, keywords, targeting,
 * and lazy-loading and refresh settings.
 */
package ch.valneza.ringieradsdk.internal.data.entities.models

import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal

/**
 * allSizes is the only field without a default, so every caller must supply it. isNative is the
 * only var, so it can change after construction.
 */
data class AdParameters(
    val placement: String?=null,
    val channelId: String?=null,
    val pagetype: String?=null,
    val isAlias: Boolean = false,
    val alias: String?=null,
    val adUnitOrMemberId: String?=null,
    val inventoryCode: String?=null,
    val allSizes: List<String>,
    val keywords: Map<String, Any>?=null,
    val neighboringContentUrls: List<String>?=null,
    val settingsPlacement: SettingsLocal?=null,
    val position: Int?=null,
    var isNative: Boolean? = false,
    val lazyLoading: LazyLoading?=null,
    val isEnabled: Boolean? = false,
    val targeting: Map<String, String>?=null,
    val correlator: String?=null,
    val willWaterfall: Boolean = false,
    val ppid: String?=null,
    val acsUrl: String?=null
)
