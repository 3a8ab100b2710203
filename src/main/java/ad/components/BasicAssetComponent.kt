/*
 * Wraps a basic asset as an asset component and exposes a nullable duration read from it once, at
 * construction.
 */
package ad.components

import inread.AdCore
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.model.BasicAsset

internal class BasicAssetComponent(private val basicAsset: BasicAsset, private val adCore: AdCore) : AssetComponent(basicAsset, adCore) {
    val duration: Long? = basicAsset.d()
}
