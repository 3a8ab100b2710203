package prebid

import org.prebid.mobile.AdSize

/**
 * Carries a bid's rewritten targeting payload, its size to load and its config id.
 */
internal data class PrebidInfo(
    val prebidPayload: Map<String, String> = emptyMap(),
    val sizeToLoad: AdSize? = null,
    val configId: String? = null,
)
