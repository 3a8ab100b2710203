package app.adconfig

import app.ads2.VideoAdRequestFactory as VideoAdInfoProvider
import app.content.IabCategory
import ch.blick.news.news.data.page.Metadata
import video.player.VideoPlayerModel

/**
 * Builds video ad sources from the same targeting inputs. The live (DAI) source gets the
 * provider's ad targeting plus the asset key, which may be null. The on-demand source gets only an
 * ad tag URL built from those same inputs. Both methods pass their arguments through unchanged, so
 * the duration, categories, mute state, syndication and video type must match the video being
 * played.
 */
class VideoAdRequestFactory(
    private val videoAdInfoProvider: VideoAdInfoProvider,
) {

    /**
     * This method creates an instance of [VideoPlayerModel.AdSource.LiveAdSource].
     *
     * @param daiAssetKey Asset key.
     * @param duration Duration.
     * @param iabCategories IAB categories.
     * @param metadata Metadata.
     * @param startMuted Start muted.
     * @param syndication Syndication.
     * @param videoType Video type.
     */
    fun createDaiRequest(
        daiAssetKey: String?,
        duration: Int,
        iabCategories: List<IabCategory>?,
        metadata: Metadata,
        startMuted: Boolean,
        syndication: String?,
        videoType: String,
    ): VideoPlayerModel.AdSource.Live = VideoPlayerModel.AdSource.Live(
        videoAdInfoProvider.getVideoWelsaNix(
            duration = duration,
            iabCategories = iabCategories,
            metadata = metadata,
            startMuted = startMuted,
            syndication = syndication,
            videoType = videoType,
        ),
        daiAssetKey = daiAssetKey
    )

    /**
     * This method creates an instance of [VideoPlayerModel.AdSource.VodAdSource].
     *
     * @param duration Duration.
     * @param iabCategories IAB categories.
     * @param metadata Metadata.
     * @param startMuted Start muted.
     * @param syndication Syndication.
     * @param videoType Video type.
     */
    fun createVideoRequest(
        duration: Int,
        iabCategories: List<IabCategory>?,
        metadata: Metadata,
        startMuted: Boolean,
        syndication: String?,
        videoType: String,
    ): VideoPlayerModel.AdSource.Vod = VideoPlayerModel.AdSource.Vod(
        adTagUrl = videoAdInfoProvider.getVideoUrl(
            duration = duration,
            iabCategories = iabCategories,
            metadata = metadata,
            startMuted = startMuted,
            syndication = syndication,
            videoType = videoType,
        )
    )
}
