/*
 * Turns page metadata and video details into ad request data through the LorronoAds SDK.
 * getVideoUrl puts the base keywords, the resolved channel, the slot codes, the duration and the
 * video type into video URL parameters and asks the SDK for a URL. getVideoWelsaNix instead puts
 * the extended request keywords into Google DAI parameters and returns the SDK's stream parameters
 * as a string map.
 */
package app.ads2

import app.ads.LorronoAds
import app.content.IabCategory
import ch.blick.news.news.data.page.Metadata
import ch.valneza.ringieradsdk.external.models.LorronoAdGoogleDAIParams
import ch.valneza.ringieradsdk.external.models.LorronoAdVideoUrlParams

class VideoAdRequestFactory(
    private val adChannelProvider: AdChannelProvider,
    private val lorronoAd: LorronoAds,
    private val videoAdCustomKeywordsProvider: VideoAdKeywordsProvider,
) {
    companion object {
        private object AdSlotCodes {
            /**
             * Every video URL request lists these four preroll and midroll formats.
             */
            val slotCodes = listOf(
                "PREROLL_1",
                "PREROLL_2",
                "MIDROLL_1",
                "MIDROLL_2",
            )
        }
    }

    /**
     * Duration goes into the URL parameters and not into the keyword map, because the keywords
     * call leaves it at its null default.
     */
    fun getVideoUrl(
        duration: Int,
        iabCategories: List<IabCategory>?,
        metadata: Metadata,
        startMuted: Boolean,
        syndication: String?,
        videoType: String,
    ): String = getVideoUrlString(
        createVideoUrlParams(
            duration = duration,
            customKeywords = videoAdCustomKeywordsProvider.getVideoKeywords(
                iabCategories = iabCategories,
                metadata = metadata,
                startMuted = startMuted,
                syndication = syndication,
            ),
            videoType = videoType,
            metadata = metadata,
        ),
    )

    fun getVideoWelsaNix(
        duration: Int,
        iabCategories: List<IabCategory>?,
        metadata: Metadata,
        startMuted: Boolean,
        syndication: String?,
        videoType: String,
    ): Map<String, String>? = toStringMap(
        createGoogleDaiParams(
            videoAdCustomKeywordsProvider.getVideoRequestKeywords(
                duration,
                iabCategories,
                metadata,
                startMuted,
                syndication,
                videoType,
            ),
        ),
    )

    /**
     * Placement and category are fixed; only the keywords change from call to call.
     */
    fun createGoogleDaiParams(customKeywords: Map<String, List<String>>): LorronoAdGoogleDAIParams =
        LorronoAdGoogleDAIParams(
            placementOrAlias = "MIDROLL_1",
            category = "NewsVideo",
            customKeywords = customKeywords,
        )

    fun createVideoUrlParams(
        customKeywords: Map<String, List<String>>,
        duration: Int,
        metadata: Metadata,
        videoType: String,
    ): LorronoAdVideoUrlParams = LorronoAdVideoUrlParams(
        contextId = adChannelProvider.resolveChannel(metadata),
        formats = AdSlotCodes.slotCodes,
        customKeywords = customKeywords,
        duration = duration,
        vType = videoType,
    )

    /**
     * A null URL from the SDK becomes an empty string, so callers receive an empty string rather
     * than null.
     */
    fun getVideoUrlString(lorronoAdVideoUrlParams: LorronoAdVideoUrlParams): String = LorronoAds
        .getVideoUrl(lorronoAdVideoUrlParams) ?: ""

    /**
     * The safe cast gives null if the SDK result is not a map; the key and value types are not
     * checked at runtime, which is why the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    fun toStringMap(lorronoAdGoogleDAIParams: LorronoAdGoogleDAIParams): Map<String, String>? =
        LorronoAds.getGoogleDaiStreamParams(lorronoAdGoogleDAIParams) as? Map<String, String>
}
