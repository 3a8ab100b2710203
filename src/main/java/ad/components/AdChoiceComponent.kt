/*
 * Wraps an ad-choice asset as an asset component and keeps a string read from it when built.
 */
package ad.components

import inread.AdCore
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.model.AdChoiceAsset

internal class AdChoiceComponent(basicAsset: AdChoiceAsset, adCore: AdCore) : AssetComponent(basicAsset, adCore) {
    private val adChoiceUrl: String = basicAsset.d().a()
}
