/*
 * A ConstraintLayout that shows a video teaser: a preview image, labels, buttons and an optional
 * looping MediaPlayer drawn on a SurfaceView. setViewModel must be called first; it routes clicks
 * to presenter calls and subscribes to the presenter's streams, which set visibility and text,
 * keeping every subscription in one CompositeDisposable. Action events create or remove the
 * SurfaceView, and the player is built only once that surface exists and released when it is
 * destroyed. reload drops all subscriptions and playback, so setViewModel must be called again to
 * restore updates.
 */
package ch.blick.news.widgets.widgets.video.preview.ui

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.fr.R
import app.databinding.VideoTeaserBindingBase as VideoTeaserBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import image.loader.ImageLoader
import app.markers.AdConfigMarker
import app.markers.AdSlotMarker
import app.markers.AdTrackingMarker
import app.markers.Marker as VideoPreviewViewModelAction
import app.widget4.Reloadable

class VideoPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), Reloadable {

    private val binding: VideoTeaserBinding = VideoTeaserBinding.inflate(LayoutInflater.from(context), this, true)
    private val imageLoader: ImageLoader by org.koin.java.KoinJavaComponent.inject(ImageLoader::class.java)
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * The listeners and surface callback read this, so any of them firing before setViewModel
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VideoPreviewPresenter
    /**
     * Each holds at most one instance; both are non-null only between startPlayback and
     * stopPlayback or reload.
     */
    private var surfaceView: SurfaceView? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call an
     * OnCompletionListener.
     */
    private val mediaPlayerErrorListener: MediaPlayer.OnErrorListener by lazy {
        MediaPlayer.OnErrorListener { _, what, extra ->
            viewModel.emitError(what, extra)
            true
        }
    }

    /**
     * Only the first-rendered-frame event is consumed; every other info code returns false.
     */
    private val mediaPlayerInfoListener: MediaPlayer.OnInfoListener by lazy {
        MediaPlayer.OnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                viewModel.resetVisibility()
                true
            } else {
                false
            }
        }
    }

    private val surfaceHolderCallback: SurfaceHolder.Callback by lazy {
        object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // When getVideoUrl gives null, mediaPlayer stays null and the AdSlotMarker action
                // has nothing to start.
                mediaPlayer = viewModel.getVideoUrl()?.let { url ->
                    createPlayer(url)?.apply {
                        setDisplay(holder)
                        setOnErrorListener(mediaPlayerErrorListener)
                        setOnInfoListener(mediaPlayerInfoListener)
                        // Preparation ends by calling emitStopped rather than starting playback;
                        // start comes later from the AdSlotMarker action.
                        setOnPreparedListener { viewModel.emitStopped() }
                        prepareAsync()
                    }
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Tying release to surface destruction keeps the player from outliving the display
                // it draws on.
                releasePlayer()
            }
        }
    }

    private fun createPlayer(videoUrl: String) =
        MediaPlayer().also {
            // Looping means the player keeps replaying the clip until it is released.
            it.isLooping = true
            it.setDataSource(context, Uri.parse(videoUrl))
        }

    private fun subscribeToImageUrl() {
        viewModel.imageUrlStream()
            .subscribe({ setImage(it) }, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel.actionsStream()
            .subscribe({ handleViewModelAction(it) }, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToDurationLabel() {
        viewModel.videoDurationLabelStream()
            .subscribe(binding.videoDurationLabel::setLayout, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToTrailerVisibility() {
        viewModel.playButtonLabelVisibleStream()
            .subscribe({
                // The trailer background follows the play-button label flag, not a stream of its
                // own.
                binding.videoPreviewTrailerBackground.visibility = if (it) View.VISIBLE else View.GONE
            }, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToImageVisibility() {
        viewModel.imageVisibleStream()
            .subscribe({
                binding.videoPreviewImage.visibility = if (it) View.VISIBLE else View.GONE
            }, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToPlayButtonVisibility() {
        viewModel.playButtonVisibleStream()
            .subscribe({
                binding.videoPreviewPlayButtonImage.visibility = if (it) View.VISIBLE else View.GONE
            }, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewVisibility() {
        viewModel.previewContainerVisibleStream()
            .subscribe({ visible ->
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToResumingVisibility() {
        viewModel.resumingViewVisibleStream()
            .subscribe({
                binding.videoPreviewResumingContainer.visibility = if (it) View.VISIBLE else View.GONE
            }, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToPlayLabel() {
        viewModel.playButtonLabelLayoutObservable
            .subscribe({ playButtonLabel ->
                binding.videoPreviewPlayLabelText.text = playButtonLabel.text
                binding.videoPreviewPlayLabelText.visibility = if (playButtonLabel.isVisible) View.VISIBLE else View.GONE
            }, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun setImage(imageUrl: String) {
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as a pending one.
        imageLoader
            .fromUrl(imageUrl)
            .placeholderResource(R.drawable.ic_default_image)
            .errorResource(R.drawable.ic_default_image)
            .into(binding.videoPreviewImage)
    }

    private fun handleViewModelAction(action: VideoPreviewViewModelAction) {
        // The when has no else branch, so any other Marker subtype is ignored.
        when (action) {
            is AdConfigMarker -> startPlayback()
            is AdTrackingMarker -> stopPlayback()
            is AdSlotMarker -> mediaPlayer?.start()
        }
    }

    private fun startPlayback() {
        // Clearing the old player and surface first means repeated start actions never leave two
        // players or two surfaces alive.
        releasePlayer()
        removeSurface()
        surfaceView = SurfaceView(context).also {
            // The callback is added before the view is attached, so surfaceCreated is not missed
            // when the surface first appears.
            it.holder.addCallback(surfaceHolderCallback)
            binding.videoPreviewSurfaceContainer.addView(
                it,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    private fun releasePlayer() {
        // stop comes before release, and nulling the field afterwards lets the safe calls skip an
        // already released player.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun removeSurface() {
        binding.videoPreviewSurfaceContainer.removeAllViews()
        // Removing the callback stops a detached holder from creating or releasing a player for
        // this view.
        surfaceView?.holder?.removeCallback(surfaceHolderCallback)
        surfaceView = null
    }

    private fun stopPlayback() {
        releasePlayer()
        removeSurface()
    }

    override fun reload() {
        // clear rather than dispose keeps the CompositeDisposable usable, so a later setViewModel
        // can add new subscriptions.
        disposables.clear()
        releasePlayer()
        removeSurface()
    }

    /**
     * Emitted by the presenter's playButtonLabelLayoutObservable; a null text clears the label.
     */
    data class PlayButtonLabelLayout(val isVisible: Boolean, val text: String?)

    /**
     * Calling this twice without reload in between keeps the old subscriptions and adds a second
     * set; the click listeners are simply replaced.
     */
    fun setViewModel(viewModel: VideoPreviewPresenter) {
        this.viewModel = viewModel
        with(binding) {
            videoPreviewImage.setThrottledFunctionClickListener { viewModel.emitIdle() }
            videoPreviewPlayButtonImage.setThrottledFunctionClickListener { viewModel.emitPaused() }
            videoPreviewSurfaceContainer.setThrottledFunctionClickListener { viewModel.emitCompleted() }
            buttonRow.videoPreviewResumingContinueButton.setThrottledFunctionClickListener { viewModel.emitPrepared() }
            buttonRow.videoPreviewResumingRestartButton.setThrottledFunctionClickListener { viewModel.emitResumed() }
        }
        subscribeToDurationLabel()
        subscribeToTrailerVisibility()
        subscribeToImageUrl()
        subscribeToImageVisibility()
        subscribeToPlayButtonVisibility()
        subscribeToViewVisibility()
        subscribeToResumingVisibility()
        subscribeToPlayLabel()
        /**
         * Actions are subscribed last, after every layout stream has been bound.
         */
        subscribeToViewModelActions()
    }
}
