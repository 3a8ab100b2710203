/*
 * Turns a video asset into an ad component by building a player and, depending on the asset's
 * settings, an optional progress bar, sound button and endscreen overlay. Overlays that exist are
 * registered as creative progress listeners and are added to the media view on attach. Some
 * overridden commands (play2, pause2, seekTo, prepare and similar) only forward to adCore. Others
 * (play, pause, mute, unmute, q, reset) act directly on the player. Player callbacks for errors
 * and readiness are reported to adCore, and player setup and loading are posted to the main thread
 * from the constructor.
 */
package ad.video

import android.content.Context
import adcore.AdCore
import app.model.LabeledValue
import app.model.Player
import app.model.PlayerControls
import app.model.MelsadexPlayer
import app.perflog.Loggers
import tracking.SoundButtonTracker
import errors.ErrorEvent
import errors.ErrorType
import tv.melsadex.sdk.core.model.VideoAsset
import tv.melsadex.sdk.engine.bridges.PlayerBridge
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.videoplayer.ProgressBar
import tv.melsadex.sdk.utils.videoplayer.SoundButton
import app.sdk.util.MainThreadRunner

/**
 * Video player component.
 */
internal class VideoPlayerComponent(
    videoAsset: VideoAsset,
    adCoreInput: AdCore,
    context: Context,
    loggers: Loggers
) : AdComponent(videoAsset, adCoreInput, context, loggers),
    PlayerControls,
    PlayerBridge.PlayerControl {
    private val progressBar: ProgressBar?
    private val soundButton: SoundButton?
    private val player: Player
    private val endscreenView: MelsadexEndscreenView?

    init {

        // Each overlay is nullable, and every later use goes through a null-safe call, so a
        // disabled overlay just skips those steps.
        progressBar = if (videoAsset.i().b()) ProgressBar(context) else null

        soundButton = if (videoAsset.i().c().b()) SoundButton(context) else null

        // This component is passed to the player alongside the asset values, and a starting value
        // of 0.
        player = MelsadexPlayer(
            context,
            LabeledValue(
                videoAsset.j(),
                videoAsset.e(),
                0F
            ),
            this,
            true
        )

        // setUp must run before load, and both are posted to the main thread, so the player may
        // not be loaded yet when the constructor returns.
        MainThreadRunner.runOnMainThread {
            player.setUp()
            player.load()
        }

        // The endscreen exists only when the asset carries endscreen settings. Its actions reach
        // adCore through AdCallbacks.
        endscreenView = if (videoAsset.i().a() != null) {
            MelsadexEndscreenView(
                context,
                playerBitmap = object : MelsadexEndscreenView.BitmapProvider {
                    // A custom getter, so the player's frame is fetched each time the bitmap is
                    // read, not once at construction.
                    override val bitmap get() = player.getCurrentFrame()
                },
                settings = videoAsset.i().a(),
                actionListener = AdCallbacks(adCoreInput)
            )
        } else {
            null
        }

        // Read unconditionally but used only when a sound button exists.
        val duration = videoAsset.i().c().a()
        // The button is wrapped in a tracker that also receives this duration, rather than being
        // registered directly.
        soundButton?.let { soundButtonView ->
            addCreativeProgressListener(
                SoundButtonTracker(
                    soundButtonView,
                    duration
                )
            )
        }

        progressBar?.let { addCreativeProgressListener(it) }
        endscreenView?.let { addCreativeProgressListener(it) }

        soundButton?.setOnClickListener { toggleSound() }
    }

    /**
     * Maps player error codes to error types, each tagged with the asset id. For example, 3003 and
     * 4001 give a displaying error, 1002 a timeout, and 2005 not-found. Codes outside these
     * ranges, such as 3004 or 2009, become undefined.
     */
    override fun onPlayerError(errorCode: Int) {
        val errorEvent = when (errorCode) {
            3003 -> ErrorEvent(
                ErrorType.MEDIA_FILE_DISPLAYING_ERROR,
                assetId = videoAsset.a()
            )
            in 1000..1003 -> ErrorEvent(
                ErrorType.MEDIA_FILE_TIMEOUT,
                assetId = videoAsset.a()
            )
            in 2000..2008 -> ErrorEvent(
                ErrorType.MEDIA_FILE_NOT_FOUND,
                assetId = videoAsset.a()
            )
            in 4001..4005 -> ErrorEvent(
                ErrorType.MEDIA_FILE_DISPLAYING_ERROR,
                assetId = videoAsset.a()
            )
            else -> ErrorEvent(
                ErrorType.UNDEFINED_ERROR,
                assetId = videoAsset.a()
            )
        }
        adCore.onError(errorEvent)
    }

    /**
     * Passes true to the sound button, and start passes false before notifying adCore.
     */
    override fun release() {
        soundButton?.a(true)
        adCore.onRelease()
    }

    override fun reset2() {
        adCore.onReset(videoAsset.a())
    }

    override fun resume() {
        adCore.onResume()
    }

    override fun nextItem() {
        adCore.onNextItem()
    }

    override fun onPlayerReady() {
        loggers.perfRemoteLogger.a(SumoLogger.Companion.b_2.PlayerReady.a())
        adCore.onPlayerReady(this)
    }

    override fun stopAll() {
        adCore.onStopAll()
    }

    override fun seekTo(duration: Long) {
        adCore.onSeekTo(duration)
    }

    override fun setPositionMs(milliSecond: Long) {
        adCore.onPositionChanged(milliSecond)
    }

    override fun setDurationMs(totalDurationMs: Long) {
        progressBar?.b(totalDurationMs)
    }

    /**
     * The player is attached to the view before adCore is told to render, with null as its second
     * argument.
     */
    override fun render(mediaView: MediaView) {
        player.attachTo(context, mediaView)
        adCore.onRender(mediaView, null)
    }

    /**
     * Only width and height reach adCore; the pixel ratio is not used.
     */
    override fun setViewport(width: Int, height: Int, pixelWidthHeightRatio: Float) {
        adCore.onViewportChanged(width, height)
    }

    /**
     * The overlays are added after the base attach, in the order progress bar, sound button,
     * endscreen.
     */
    override fun attach(mediaView: MediaView) {
        super.attach(mediaView)
        progressBar?.let { mediaView.addView(it) }
        soundButton?.let { mediaView.addView(it) }
        endscreenView?.let { mediaView.addView(it) }
    }

    override fun play2() {
        adCore.onPlay()
    }

    /**
     * Chooses by the player's current mute state but changes no volume here; it only notifies
     * adCore.
     */
    private fun toggleSound() {
        if (player.isMuted()) {
            adCore.onUnmuteClicked()
        } else {
            adCore.onMuteClicked()
        }
    }

    override fun pause2() {
        adCore.onPause()
    }

    override fun onAdPlayerViewAttached() {
        MelsadexLog.w("VideoPlayerComponent", "adPlayerViewAttached no implementation")
    }

    override fun unmute2() {}

    override fun prepare() {
        adCore.onPrepare()
    }

    override fun start() {
        soundButton?.a(false)
        adCore.onStart()
    }

    override fun onPlayerFirstFramePlayed() {
        MelsadexLog.w("VideoPlayerComponent", "playerFirstFrameIsPlayed no implementation with adCore")
    }

    override fun previousItem() {
        adCore.onPreviousItem()
    }

    /**
     * Mute and unmute set the volume to 0 and 1 rather than tracking a separate flag.
     */
    override fun mute() {
        player.setVolume(0f)
    }

    override fun o() {}

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun q() {
        player.stop()
    }

    override fun reset() {
        player.reset()
    }

    override fun unmute() {
        player.setVolume(1f)
    }

    /**
     * True calls h and false calls g; nothing happens without a progress bar.
     */
    fun setProgressBarVisible(visible: Boolean) {
        if (visible) {
            progressBar?.h()
        } else {
            progressBar?.g()
        }
    }

    companion object
}
