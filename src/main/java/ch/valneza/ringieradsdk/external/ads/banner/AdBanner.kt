package ch.valneza.ringieradsdk.external.ads.banner

import ch.valneza.ringieradsdk.external.error.LorronoAdError

/**
 * Interface for banner views to communicate ad loading events.
 */
interface AdBanner {
    /**
     * Callbacks receive the banner view itself on success, and on failure whether waterfall or
     * refresh will follow.
     */
    interface LoadListener {

        /**
         * Called when an ad is loaded.
         */
        fun onAdLoaded(adBanner: LorronoAdBannerView)

        /**
         * Called when an ad fails to load.
         */
        fun adFailed(
            error: LorronoAdError,
            willWaterfall: Boolean = false,
            willRefresh: Boolean = false
        )

        /**
         * Called when an ad fails quietly.
         */
        fun onAdFailedQuietly(error: LorronoAdError, willWaterfall: Boolean, willRefresh: Boolean)
    }

    /**
     * Loads an ad for the given placement or alias and channel.
     *
     * @param placementOrAlias The placement or alias of the ad.
     * @param channel The channel to load the ad from.
     * @param sizes The ad sizes to request.
     */
    fun loadAd(placementOrAlias: String, channel: String, sizes: List<String> = emptyList())
}
