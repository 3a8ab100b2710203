package ch.blick.news.widgets.widgets.teaser.toiplayer.ui

import android.content.Context
import android.util.AttributeSet
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import playback.events.PlayerEvent
import playback.events.eventsObservable as playerEvents
import app.player.video.VideoPlayerPresenter
import app.player.video.PlayerAction as TeaserToiPlayerViewModelAction
import app.player.video.PrepareAndPlayAction
import app.player.video.PlayerIdleAction
import app.player.video.PlayerResetAction
import app.widget4.Reloadable

/**
 * [PlayerView] for TOI teaser videos that behave similar to GIFs:
 * - autoplay
 * - no controls
 * - no sound
 * - replay
 */
class TeaserToiPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : PlayerView(context, attrs), Reloadable {

    companion object

    // region Lazy Initialisations

    private val exoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            // The player starts muted because these teasers play silently, like GIFs.
            volume = 0F
        }
    }

    private val disposables by lazy { CompositeDisposable() }

    // endregion

    private var viewModel: VideoPlayerPresenter? = null

    // region Lifecycle

    init {
        useController = false // Hides the player controls from the user
        player = exoPlayer
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    // endregion

    // region Public Functions

    fun setViewModel(viewModel: VideoPlayerPresenter?) {
        this.viewModel = viewModel
        viewModel?.let {
            subscribeToActions(viewModel.observeActions())
            viewModel.attachPlayerEvents(exoPlayerEvents)
        }
    }

    /**
     * Removes the link between view model and view.
     * After this call, player uses the view but any interaction is disregarded.
     */
    fun detachViewModel() {
        // Only the subscriptions are cleared here, so the view can take a new view model later;
        // reload disposes of them for good.
        disposables.clear()
        viewModel?.reset()
        viewModel = null
        // Playback is stopped only while it is playing or set to play, so a view that is already
        // stopped is left alone when it is detached.
        if (exoPlayer.isPlaying || exoPlayer.playWhenReady) {
            stopVideoPlayback()
        }
    }

    /**
     * This releases the player for good, and the lazy instance is not recreated afterwards, so the
     * view must not play again after a reload.
     */
    override fun reload() {
        disposables.dispose()
        exoPlayer.release()
    }

    // endregion

    // region Private Functions

    private fun MediaItem(videoUrl: String): MediaItem {
        return MediaItem.fromUri(videoUrl)
    }

    // region Player Actions

    private fun subscribeToActions(actions: Observable<TeaserToiPlayerViewModelAction>) {
        // Errors from the action stream are logged only, and the subscription is then over.
        actions
            .subscribe(
                ::handleViewModelAction,
                timber.log.Timber::e,
            )
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: TeaserToiPlayerViewModelAction) {
        when (action) {
            is PrepareAndPlayAction -> prepareAndPlayVideoFromUrl(action.videoUrl)
            PlayerIdleAction -> playIdleVideoFromBeginning()
            PlayerResetAction -> stopVideoPlayback()
        }
    }

    private fun prepareAndPlayVideoFromUrl(videoUrl: String) {
        exoPlayer.apply {
            // Play-when-ready is set before prepare so that playback starts as soon as buffering
            // ends, without another call.
            setMediaItem(MediaItem(videoUrl))
            playWhenReady = true
            prepare()
        }
    }

    private fun playIdleVideoFromBeginning() {
        exoPlayer.apply {
            // This replays the media that is already prepared from the start and does not load it
            // again.
            seekTo(0L)
            playWhenReady = true
        }
    }

    private fun stopVideoPlayback() {
        exoPlayer.stop()
    }

    // endregion

    // region Player Events

    private val exoPlayerEvents: Observable<PlayerEvent> get() = exoPlayer.playerEvents()

    // endregion

    // endregion
}
