package app.videoplayer.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractVideoPlayerBlockerBinding
import app.databinding.VideoPlayerBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.seldato.player.SeldaToPlayerPresenter
import app.seldato.player.SeldaToPlayerView
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The video player widget: the video's preview until it plays, the player view in the player
 * container once its view model made one, or the blocker in its place, and the video's title
 * under it.
 */
class VideoPlayerView(
    private val binding: VideoPlayerBinding
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: VideoPlayerViewModel

    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as VideoPlayerViewModel
        binding.previewView.setViewModel(viewModel.videoPreviewViewModel)
        viewModel.getLayoutEvents()
            .subscribe(::bindLayout, Timber::e)
            .addTo(disposables)
        viewModel.actions
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    /**
     * The preview starts once the widget is on screen.
     */
    override fun onStart() {
        viewModel.onWidgetShown()
    }

    override fun onRecycled() {
        disposables.clear()
    }

    override fun reload() {
        disposables.clear()
        binding.previewView.reload()
        binding.frameLayout.removeAllViews()
    }

    /**
     * For a host that drops this widget for good (the scoreboard): ends its subscriptions and
     * releases the preview's player and the player view.
     */
    fun dispose() {
        disposables.dispose()
        binding.previewView.reload()
        binding.frameLayout.removeAllViews()
    }

    private fun bindLayout(layout: VideoLayout.PageLoadResult) {
        with(binding.labelText) {
            text = layout.adTitle + layout.title.orEmpty()
            isVisible = !layout.title.isNullOrBlank()
        }
    }

    private fun handleViewModelAction(action: ViewModelAction) {
        when (action) {
            PreviewShown -> binding.previewView.isVisible = true
            PreviewHidden -> binding.previewView.isVisible = false
            ControlsShown -> binding.labelText.isVisible = !binding.labelText.text.isNullOrBlank()
            ControlsHidden -> binding.labelText.isVisible = false
            // The screen stays on while the video plays.
            PlayStarted -> binding.root.keepScreenOn = true
            PlayStopped -> binding.root.keepScreenOn = false
            PlayerReset, PlayerCleared -> binding.frameLayout.removeAllViews()
            is BlockerShown -> showBlocker(action.layout)
            is Bound -> showPlayerView(action.seldaToPlayerView)
            is PlayerViewModelCreated -> createPlayerView(action.seldaToPlayerViewModel)
        }
    }

    private fun createPlayerView(seldaToPlayerViewModel: SeldaToPlayerPresenter) {
        val playerView = SeldaToPlayerView(binding.root.context).apply {
            viewModel = seldaToPlayerViewModel
        }
        showPlayerView(playerView)
        viewModel.onViewAttached(playerView)
    }

    /**
     * Moves the player view into this widget's container, out of any container it was shown in
     * before (the floating player, another widget).
     */
    private fun showPlayerView(playerView: SeldaToPlayerView) {
        if (playerView.parent === binding.frameLayout) return
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        with(binding.frameLayout) {
            removeAllViews()
            addView(playerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun showBlocker(layout: VideoLayout.BlockerLayout) {
        val container = binding.frameLayout
        val blocker = DataBindingUtil.inflate<AbstractVideoPlayerBlockerBinding>(
            LayoutInflater.from(container.context),
            R.layout.video_player_blocker,
            container,
            false
        )
        with(blocker) {
            titleText.text = layout.title
            titleText.isVisible = !layout.title.isNullOrBlank()
            messageText.text = layout.message
            ctaButton.text = layout.ctaButtonText
            ctaButton.setThrottledFunctionClickListener { viewModel.onBlockerCtaClicked() }
        }
        binding.previewView.isVisible = false
        container.removeAllViews()
        container.addView(blocker.root)
    }
}
