@file:JvmName("AdParametersKt")

package ch.valneza.ringieradsdk.internal.data.entities.models

import ch.valneza.ringieradsdk.external.models.LorronoAdBannerDebugInfo

import com.appnexus.opensdk.ANAdResponseInfo

/**
 * Maps parameters into debug info. The correlator argument, not the field, is passed on, and
 * adUnitOrMemberId takes inventoryCode, not adUnitOrMemberId. With no lazyLoading, both map values
 * become the text "null"; width 300 and height 250 give rectangleSize "300x250".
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
    level1 = channelId,
    level2 = placement,
    pagetype = pagetype,
    isAlias = isAlias,
    alias = alias,
    isNative = isNative,
    rectangleSize = "${width}x$height",
    keywords = keywords,
    sizes = allSizes,
    lazyLoadingInfoPosition = position,
    settingsPlacement = settingsPlacement,
    lazyLoadingInfo = mapOf(
        Pair("enabled", lazyLoading?.enabled.toString()),
        Pair("offset", lazyLoading?.offset.toString())
    ),
    isEnabled = isEnabled,
    targeting = targeting,
    params = xandrParams,
    xandrNativeparams = xandrNativeParams,
    gamNativeparams = gamParams,
    adUnitOrMemberId = inventoryCode,
    correlator = correlator,
    isFluid = isFluid,
    ppid = ppid,
    prebidKeywords = prebidKeywords
)
