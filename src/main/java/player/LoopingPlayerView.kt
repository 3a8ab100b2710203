/*
 * A PlayerView that loops one video with no on-screen controls and is driven by a PlayerViewModel.
 * setViewModel hands the view model this player's event stream and subscribes to its actions. Each
 * action arrives on the view model's UI scheduler and maps to one ExoPlayer call. The ExoPlayer is
 * built lazily, first in init, and reload releases it together with the action subscription.
 */
package player

import android.content.Context
import android.util.AttributeSet
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import okhttp3.HttpUrl
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import playback.events.PlayerEvent
import playback.events.eventsObservable
import timber.log.Timber
import app.widget4.Reloadable

class LoopingPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PlayerView(context, attrs), Reloadable {

    /**
     * Must be set through setViewModel before getViewModel is called, or the lateinit access
     * throws.
     */
    private lateinit var viewModel: PlayerViewModel
    private val exoPlayer by lazy { buildExoPlayer() }
    private val exoPlayerEvents: Observable<PlayerEvent>
        get() = this.exoPlayer.eventsObservable()
    private val disposables = CompositeDisposable()

    init {
        useController = false
        // REPEAT_MODE_ONE makes the single loaded media item restart each time it ends, which is
        // what makes the view loop.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        player = exoPlayer
    }

    fun getViewModel(): PlayerViewModel = this.viewModel

    fun setViewModel(viewModel: PlayerViewModel) {
        this.viewModel = viewModel
        this.viewModel.bindPlayerEvents(this.exoPlayerEvents)
        this.subscribeToViewModel()
    }

    private fun buildExoPlayer() = ExoPlayer.Builder(this.context)
        .build()

    private fun HttpUrl.toMediaItem() = MediaItem.fromUri(this.toString())

    private fun handleAction(action: PlayerViewModelAction) {
        when (action) {
            PauseAction -> this.pausePlayback()
            PlayAction -> this.startPlayback()
            is SetMediaAction -> this.loadVideo(action.videoUrl)
            is SetVolumeAction -> this.setVolume(action.volume)
            StopAction -> this.stopPlayback()
        }
    }

    private fun pausePlayback() {
        this.exoPlayer.pause()
    }

    private fun startPlayback() {
        this.exoPlayer.play()
    }

    private fun loadVideo(videoUrl: HttpUrl) {
        // setMediaItem replaces any current item, and prepare makes the player start loading the
        // new one.
        this.exoPlayer.setMediaItem(videoUrl.toMediaItem())
        this.exoPlayer.prepare()
    }

    private fun stopPlayback() {
        this.exoPlayer.stop()
    }

    private fun subscribeToViewModel() {
        this.viewModel
            .actions()
            .subscribe(this::handleAction, Timber::e)
            .addTo(this.disposables)
    }

    private fun setVolume(volume: Float) {
        this.exoPlayer.volume = volume
    }

    /**
     * Action delivery is disposed before the player is released, so no later action reaches the
     * released ExoPlayer.
     */
    override fun reload() {
        this.disposables.dispose()
        this.exoPlayer.release()
    }
}
