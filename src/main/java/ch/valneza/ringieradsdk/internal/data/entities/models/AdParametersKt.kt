/*
 * Builds a debug report for a loaded banner from its AdParameters and the network response
 * details. JvmName keeps the Java class name as AdParametersKt rather than AdParametersKtKt.
 */
@file:JvmName("AdParametersKt")

package ch.valneza.ringieradsdk.internal.data.entities.models

import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo

import com.appnexus.opensdk.ANAdResponseInfo

/**
 * Renames channelId to category and settingsPlacement to autoRefresh. A width of 300 and height of
 * 250 give loadedSize "300x250". Without lazyLoading, both map values become the string "null".
 * The correlator argument is used, not the receiver's own correlator field.
 */
internal fun AdParameters.toLorronoAdDebugInfo(
    moduleName: String,
    width: Int,
    height: Int,
    xandrParams: ANAdResponseInfo? = null,
    xandrNativeParams: ANAdResponseInfo? = null,
    gamParams: String? = null,
    correlator: String? = null,
    isFluid: Boolean = false,
    prebidKeywords: Map<String, Any>?=null
) = LorronoAdBannerDebugInfo(
    moduleName = moduleName,
    category = channelId,
    placement = placement,
    pagetype = pagetype,
    isAlias = isAlias,
    alias = alias,
    isNative = isNative,
    loadedSize = "${width}x$height",
    keywords = keywords,
    allSizes = allSizes,
    position = position,
    autoRefresh = settingsPlacement,
    lazyLoading = mapOf(
        Pair("enabled", lazyLoading?.enabled.toString()),
        Pair("offset", lazyLoading?.offset.toString())
    ),
    isEnabled = isEnabled,
    targeting = targeting,
    xandrParams = xandrParams,
    xandrNativeParams = xandrNativeParams,
    gamParams = gamParams,
    inventoryCode = inventoryCode,
    correlator = correlator,
    isFluid = isFluid,
    ppid = ppid,
    prebidKeywords = prebidKeywords
)
