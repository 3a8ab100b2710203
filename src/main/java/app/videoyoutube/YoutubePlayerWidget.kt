/*
 * Binds a YouTube player view to its view model and carries out the view model's commands on it.
 * bind subscribes to two streams and then asks the view model to push its first state. One stream
 * sets the player's visibility. The other picks an action: add or remove a tagged consent view,
 * load a video, or play or pause it. A player arrives asynchronously when the view is ready; the
 * widget keeps it and one listener on it in mutable fields. reload releases the player, detaches
 * that listener and disposes all subscriptions.
 */
package app.videoyoutube

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ch.blick.news.fr.R
import consent6.ConsentRequireView
import app.databinding.VideoYoutubeBinding
import app.extensions.addTo
import app.extensions.getDimensionPixelSizeOrNull
import app.extensions.orZero
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class YoutubePlayerWidget(
    private val binding: VideoYoutubeBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    data class Layout(val videoId: String)

    override lateinit var viewModel: YoutubeWidgetViewModel

    private var youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer? = null

    private var playerListener: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener? = null

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Subscribes before calling bindState because actions come from a PublishSubject that does not
     * replay, so the first Idle or Loading command would otherwise be lost; the cast throws if
     * given any other controller type.
     */
    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as YoutubeWidgetViewModel
        subscribePlayerVisible()
        subscribeViewModelActions()
        viewModel.bindState()
    }

    /**
     * Removes the listener before clearing the fields so the released player holds no reference
     * back to this widget; a null listener or player is skipped.
     */
    override fun reload() {
        binding.player.release()
        playerListener?.also { listener -> youTubePlayer?.removeListener(listener) }
        playerListener = null
        youTubePlayer = null
        disposables.dispose()
    }

    /**
     * Adds the consent view on each Idle command; unblockVideoPlayer later finds it by tag.
     */
    private fun addPlayerView() {
        binding.container.addView(createConsentView())
    }

    /**
     * Only a PLAYING state change is forwarded to the view model, and errors are only logged;
     * every other callback is ignored.
     */
    private fun createPlayerListener(): com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener =
        object : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener {
            override fun onVideoDuration(
                youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                duration: Float,
            ) = Unit

            override fun onStateChange(
                youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                state: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState,
            ) {
                when (state) {
                    com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.PLAYING -> viewModel.onPlayerPlaying()
                    else -> Unit
                }
            }

            override fun onPlaybackRateChange(
                youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                playbackRate: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate,
            ) = Unit

            override fun onVideoLoadedFraction(
                youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                loadedFraction: Float,
            ) = Unit

            override fun onPlaybackQualityChange(
                youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                playbackQuality: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality,
            ) = Unit

            override fun onError(
                youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                error: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError,
            ) {
                Timber.d("onError, $error")
            }

            override fun onCurrentSecond(
                youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                second: Float,
            ) = Unit

            override fun onVideoId(
                youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                videoId: String,
            ) = Unit

            override fun onApiChange(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) = Unit

            override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) = Unit
        }


    /**
     * Width matches the container, height wraps content, and horizontal margins come from a
     * dimension resource, falling back to 0 when it cannot be read; both buttons only forward to
     * the view model.
     */
    private fun createConsentView(): ConsentRequireView {
        return ConsentRequireView(binding.root.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                val paddingHorizontal = context.getDimensionPixelSizeOrNull(R.dimen.widget_not_edge_to_edge_padding_horizontal).orZero()
                setMargins(paddingHorizontal, 0, paddingHorizontal, 0)
            }
            tag = CONSENT_REQUIRE_VIEW_TAG
            setOnAcceptCookiesClickListener { viewModel.onAcceptCookies() }
            setOnMoreInfoClickListener { viewModel.onMoreInfo() }
        }
    }

    /**
     * Used as an expression over the sealed action type, so the when must cover every subclass and
     * a new action will not compile until handled here; play and pause do nothing while no player
     * has arrived yet.
     */
    private fun handleViewModelActions(action: VideoYoutubeViewModelAction) =
        when (action) {
            VideoYoutubeIdleState -> addPlayerView()
            VideoYoutubeLoadingState -> loadVideo()
            VideoYoutubeReadyState -> unblockVideoPlayer()
            VideoYoutubeErrorState -> youTubePlayer?.play()
            VideoYoutubeEndedState -> youTubePlayer?.pause()
        }

    /**
     * Detaches the listener from any earlier player before swapping, so at most one listener is
     * registered across repeated loads. cueVideo prepares the video from second 0 without starting
     * playback.
     */
    private fun initPlayer(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, videoId: String) {
        playerListener?.also { listener -> this.youTubePlayer?.removeListener(listener) }
        this.youTubePlayer = youTubePlayer
        playerListener = createPlayerListener()
        playerListener?.also { listener -> youTubePlayer.addListener(listener) }
        youTubePlayer.cueVideo(videoId, 0f)
    }

    /**
     * Reads the id before the asynchronous wait, then hands the ready player to initPlayer; each
     * Loading command repeats this and re-registers the listener.
     */
    private fun loadVideo() {
        val videoId = viewModel.videoIdState.videoId
        binding.player.getYouTubePlayerWhenReady(
            object : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
                    initPlayer(youTubePlayer, videoId)
                }
            },
        )
    }

    /**
     * The isVisible setter uses GONE when hiding, so the hidden player takes no layout space.
     */
    private fun setIsPlayerVisible(isPlayerVisible: Boolean) {
        binding.player.isVisible = isPlayerVisible
    }

    /**
     * Stream errors are logged rather than thrown; the subscription is held in disposables until
     * reload.
     */
    private fun subscribePlayerVisible() {
        viewModel
            .isPlayerVisible
            .subscribe(::setIsPlayerVisible, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeViewModelActions() {
        viewModel
            .actions
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }

    /**
     * findViewWithTag returns the first match only, so one consent view is removed per Ready
     * command, and nothing happens when none is attached.
     */
    private fun unblockVideoPlayer() {
        val consentView = binding.container.findViewWithTag<View>(
            CONSENT_REQUIRE_VIEW_TAG
        )
        if (consentView != null) binding.container.removeView(consentView)
    }

    private companion object {
        const val CONSENT_REQUIRE_VIEW_TAG = "videoYoutubePlayerConsentRequireViewTag"
    }
}
