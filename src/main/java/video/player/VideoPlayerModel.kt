/*
 * Models a video widget: the main video's identifiers, playback flags, duration and ad setup, plus
 * an optional trailer. Liveness and captions are computed on each read, so copies with a changed
 * duration or mute flag stay consistent.
 */
package video.player

import app.content.Module
import app.crop.ImageModel
import app.widget4.WidgetModel
import duration.VideoDuration
import java.util.UUID

/**
 * widgetId defaults to a fresh random UUID, so two models built from equal data are unequal unless
 * widgetId is passed; copy keeps the existing id.
 */
data class VideoPlayerModel(
    val adConfiguration: AdSource,
    override val block: Module?,
    val catchword: String?,
    val imageModel: ImageModel?,
    val isAdDisabled: Boolean?,
    val isAnimatedPreviewEnabled: Boolean,
    val isAutoplay: Boolean,
    val isInMatchCenter: Boolean? = null,
    val isPlus: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val isVideoInfoShown: Boolean,
    val jwVideoId: String,
    val startMuted: Boolean,
    val trailer: Trailer?,
    val videoDuration: VideoDuration,
    val videoId: String?,
    val videoTitle: String,
    override val widgetId: String = UUID.randomUUID().toString(),
) : WidgetModel(widgetId) {

    /**
     * Any duration other than Livestream counts as not live.
     */
    val isLive: Boolean
        get() = videoDuration is VideoDuration.Livestream

    /**
     * Whether the player shows captions until the user switches them: a player that starts muted
     * shows them, so the video can be followed without sound.
     */
    val captionsEnabled: Boolean
        get() = startMuted

    /**
     * Live's ad parameters and asset key may both be null, while Vod always needs an ad tag URL.
     */
    interface AdSource {
        data class Live(
            val daiAdTagParameters: Map<String, String>?,
            val daiAssetKey: String?,
        ) : AdSource

        data class Vod(
            val adTagUrl: String,
        ) : AdSource
    }

    /**
     * The trailer's duration is typed Finite, so a trailer cannot be a livestream.
     */
    data class Trailer(
        val catchword: String?,
        val isAdDisabled: Boolean,
        val isAnimatedPreviewEnabled: Boolean,
        val jwVideoId: String,
        val title: String,
        val videoDuration: VideoDuration.Finite,
        val videoId: String?,
    )
}
