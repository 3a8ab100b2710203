/*
 * Wraps a Prebid banner ad unit built from "WxH" size strings, fetches a bid for it and hands the
 * result to a caller-supplied handler as a PrebidInfo. The ad unit is built once, in the
 * constructor, with auto-refresh stopped. loadAd starts fetchDemand, and its callback goes through
 * deliverBidResult, which renames the targeting keys, adds meta entries and parses the size to
 * load.
 */
package prebid

import app.ads.logging.AdLogger
import app.util2.isNotEmptyMap
import org.json.JSONObject
import org.prebid.mobile.AdSize
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.api.data.BidInfo

internal class PrebidBannerAd(
    private val serverId: String,
    sizes: List<String>,
) {
    private var adUnit: BannerAdUnit? = null

    init {
        // A string that cannot be parsed becomes 0x0, so there is still one entry per input; an
        // empty list gives no sizes and a 0x0 primary size.
        val parsedSizes = sizes.map { parseSize(it) ?: AdSize(0, 0) }

        // The first parsed size is the primary size, and the forEach below adds it again along
        // with every other size as an additional size.
        adUnit = BannerAdUnit(serverId, parsedSizes.firstOrNull()?.width ?: 0, parsedSizes.firstOrNull()?.height ?: 0)
            .apply {
                stopAutoRefresh()
                parsedSizes.forEach { addAdditionalSize(it.width, it.height) }
            }
    }

    fun loadAd(prebidHandler: (PrebidInfo) -> Unit) {
        adUnit?.fetchDemand {
            deliverBidResult(prebidHandler, it)
        }
    }

    private fun deliverBidResult(
        prebidHandler: (PrebidInfo) -> Unit,
        bidInfo: BidInfo
    ) {
        AdLogger.debug("PrebidHelper: Prebid result: ${bidInfo.resultCode.name}, configId: ${serverId.ifEmpty { "empty" }}")
        var bidder: String? = null
        var prebidPayload: Map<String, String>? = null
        var sizeToLoad: AdSize? = null
        val originalPrebidPayload = bidInfo.targetingKeywords

        // Keys are only rewritten when a bidder is present; otherwise the payload stays null until
        // the meta entry is added below.
        if (originalPrebidPayload != null && originalPrebidPayload["hb_bidder"] != null) {
            bidder = originalPrebidPayload["hb_bidder"].orEmpty()
            sizeToLoad = parseSize(originalPrebidPayload["hb_size"])

            // Example: hb_pb becomes yl_app_pb; replace acts on every hb_ inside a key, not just
            // the prefix.
            prebidPayload = originalPrebidPayload
                .entries
                .associate { (key, value) -> Pair(key.replace("hb_", "yl_app_"), value) }
                .toMutableMap()
                .apply { put("yieldlove_hb_bidder", bidder) }
        }

        prebidPayload = prebidPayload.orEmpty().toMutableMap().apply {
            // For serverId abc with no keywords this gives pid:abc.sb:f, and with keywords it
            // gives pid:abc.sb:t.pr:t.
            put("yieldlove_meta", "pid:$serverId.sb:${if (bidInfo.targetingKeywords.isNullOrEmpty()) "f" else "t.pr:t"}")
        }
        if (bidInfo.targetingKeywords.isNotEmptyMap()) {
            AdLogger.debug("PrebidHelper: Prebid payload: ${JSONObject(prebidPayload.toMap()).toString(4)}")
        }
        if (sizeToLoad == null) {
            AdLogger.verbose("PrebidHelper: Prebid size not found")
        } else {
            AdLogger.verbose("PrebidHelper: Prebid size to load: ${sizeToLoad.width}x${sizeToLoad.height}")
        }
        prebidHandler(PrebidInfo(prebidPayload, sizeToLoad, serverId))
    }

    /**
     * Splits on x and keeps the integer parts: "300x250" gives 300x250, "1x2x3" gives 1x2, and
     * "300x" or null gives null.
     */
    private fun parseSize(size: String?): AdSize? = size
        ?.split("x".toRegex())
        ?.mapNotNull(String::toIntOrNull)
        ?.takeIf { it.size >= 2 }
        ?.let { AdSize(it[0], it[1]) }

    private companion object
}
