package app.player.settings

/**
 * How one video is loaded into the player: whether it starts by itself and muted, where it starts,
 * how the controls look, and which ads may run (a VOD ad tag, or DAI for a live stream). Built with
 * [Builder]; a value never set keeps the builder's default.
 */
class PlayerSettings private constructor(builder: Builder) {
    val mediaId: String? = builder.mediaId
    val areAdsEnabled: Boolean = builder.adsEnabled
    val isAutoplay: Boolean = builder.autoplay
    val isLive: Boolean = builder.live
    val isProgressHidden: Boolean = builder.hideProgress
    val areControlsVisible: Boolean = builder.controlsVisible
    val isLiveBadgeShown: Boolean = builder.liveBadge
    val areCaptionsEnabled: Boolean = builder.captionsEnabled
    val isStartedMuted: Boolean = builder.muted
    val startFromInMs: Int = builder.startPositionInSeconds * 1000
    val adTagUrl: String? = builder.adTagUrl
    val daiAdTagParameters: Map<String, String> = builder.daiAdTagParameters
    val daiAssetKey: String? = builder.daiAssetKey

    class Builder(internal val mediaId: String?) {
        internal var adsEnabled = false
        internal var autoplay = false
        internal var live = false
        internal var hideProgress = false
        internal var controlsVisible = true
        internal var liveBadge = false
        internal var captionsEnabled = false
        internal var muted = false
        internal var startPositionInSeconds = 0
        internal var adTagUrl: String? = null
        internal var daiAdTagParameters: Map<String, String> = emptyMap()
        internal var daiAssetKey: String? = null

        fun adsEnabled(enabled: Boolean) = apply { adsEnabled = enabled }
        fun autoplay(enabled: Boolean) = apply { autoplay = enabled }
        fun live(isLive: Boolean) = apply { live = isLive }
        fun hideProgress(hidden: Boolean) = apply { hideProgress = hidden }
        fun controlsVisible(visible: Boolean) = apply { controlsVisible = visible }
        fun liveBadge(shown: Boolean) = apply { liveBadge = shown }
        fun captionsEnabled(enabled: Boolean) = apply { captionsEnabled = enabled }
        fun muted(isMuted: Boolean) = apply { muted = isMuted }
        fun startPosition(seconds: Int) = apply { startPositionInSeconds = seconds }
        fun adTagUrl(url: String) = apply { adTagUrl = url }
        fun daiAdTagParameters(parameters: Map<String, String>) = apply { daiAdTagParameters = parameters }
        fun daiAssetKey(assetKey: String?) = apply { daiAssetKey = assetKey }
        fun build() = PlayerSettings(this)
    }
}
