/*
 * Hosts a scoreboard widget in a list row. bind casts the controller to RennoBexPresenter, fills
 * the header button, attaches the optional banner and video child widgets built by
 * WidgetViewFactory, subscribes to the presenter's streams and finally calls onViewReady. Layout
 * events create one scoreboard view inside containerFrame and then push each layout to it by type,
 * while action events can clear it. Every subscription goes into one CompositeDisposable that
 * reload clears, and reload also reloads and drops the stored video player.
 */
package scoreboard.link

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.ScoreboardBindingBase
import app.di.koin.injectLazy as nonSingletonInject
import app.extensions.addTo
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.modules.WidgetType
import grid.GridScoreboardView
import rennobex.RennoBexView as SimpleScoreboardView
import scoreboard.link.ScoreboardLinkCallbacks as SwitchOffBannerSoundAction
import app.scoreboard.tennis.RennoBexTennisView
import app.sport.scoreboard.RennoBexF1View
import app.lanvara.LanvaRaViewModel
import app.brivelix.SoccerScoreboardView
import app.video.zattoo.VideoWidgetPresenter
import app.video.zattoo.VideoZattooViewHolder
import app.videoplayer.ui.VideoPlayerViewModel as VideoPlayerPresenter
import app.videoplayer.ui.VideoPlayerView
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import app.widgets.WidgetViewFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import ui.scoreboard.ScoreboardViewFactory

internal class RennoBexView(
    private val binding: ScoreboardBindingBase,
    private val widgetViewFactory: WidgetViewFactory
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Holds every Rx subscription made in bind and bindLanvaRa; only reload clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily on first access, which happens only when handleLayoutChange finds
     * containerFrame empty.
     */
    private val layoutFactory: ScoreboardViewFactory by nonSingletonInject(ScoreboardViewFactory::class.java)

    /**
     * Stays null when the presenter has no LanvaRa presenter or the factory returns a holder of
     * another type.
     */
    private var videoPlayerView: VideoPlayerView? = null

    private fun subscribeToActions() {
        // Errors on any of these streams are only logged, and in RxJava an error ends that
        // subscription.
        viewModel.getActionEvents().subscribe(::handleViewModelAction, Timber::e).addTo(disposables)
    }

    private fun subscribeToScoreboardVisibility() {
        viewModel.getLanvaRaVisibility().subscribe({
            // Each emitted Boolean directly shows or hides the banner added by addBannerView.
            binding.bannerContainer.isVisible = it
        }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLayoutChanges() {
        viewModel.getSportEventLayouts().subscribe(::handleLayoutChange, Timber::e).addTo(disposables)
    }

    private fun subscribeToLiveStreamButton() {
        viewModel.getLiveStreamButtonLayouts().subscribe(::setLiveStreamButtonLayout, Timber::e)
            .addTo(disposables)
    }

    private fun setLinkLayout(linkLayout: LinkLayout) {
        binding.liveStreamButton.apply {
            text = linkLayout.text
            isVisible = linkLayout.isVisible
        }
    }

    private fun bindBannerClick() {
        // Taps on the banner are forwarded to the presenter as fullscreen clicks.
        binding.bannerContainer.setThrottledFunctionClickListener { viewModel.emitFullscreenClick() }
    }

    private fun setLiveStreamButtonLayout(layout: LiveStreamButtonLayout) {
        binding.liveStreamButtonContainer.isVisible = layout.isVisible
        binding.liveStreamText.text = layout.text
        binding.liveStreamLogo.loadImage(null, null, layout.logoUrl)
    }

    private fun addBannerView(viewModel: LanvaRaViewModel) {
        val container = binding.bannerContainer
        val bannerWidget = createWidgetView(container, viewModel)
        bannerWidget.bind(viewModel)
        // The banner is created and bound before the container is emptied, so the container ends
        // with exactly this one child.
        container.removeAllViews()
        container.addView(bannerWidget.itemView)
    }

    private fun addVideoPlayerView(viewModel: VideoPlayerPresenter) {
        val container = binding.videoContainer
        val videoPlayer = createWidgetView(container, viewModel)
        // The safe cast means a holder of any other type is neither bound nor added, and the field
        // becomes null.
        videoPlayerView = (videoPlayer as? VideoPlayerView)?.apply {
            bind(viewModel)
            container.addView(itemView)
        }
    }

    private fun addZattooVideoView(viewModel: VideoWidgetPresenter) {
        val container = binding.videoContainer
        // The Zattoo holder is not stored, so reload does not reach it.
        val videoPlayer = createWidgetView(container, viewModel) as? VideoZattooViewHolder
        videoPlayer?.apply {
            bind(viewModel)
            container.addView(itemView)
        }
    }

    /**
     * The widget type is derived from the controller instance, and the factory picks the view for
     * that type.
     */
    private fun createWidgetView(
        parent: ViewGroup,
        widgetViewModel: WidgetController
    ) = widgetViewFactory.create(itemView.context, parent, WidgetType.findByViewModel(widgetViewModel))

    private fun findScoreboardChild(): View? {
        // Only the first child is examined; handleLayoutChange adds at most one view while the
        // frame is empty.
        return if (binding.containerFrame.childCount > 0) {
            binding.containerFrame.getChildAt(0)
        } else {
            null
        }
    }

    // The scoreboard view is created once and then updated with every new layout.
    private fun handleLayoutChange(layout: SimpleScoreboardView.RennoBexLayout) {
        // On the first layout the frame is empty, so the factory builds a view from that layout;
        // later layouts reuse that view, even if their type differs.
        val scoreboardView = findScoreboardChild() ?: layoutFactory.createView(binding.root.context, layout).apply {
            binding.containerFrame.addView(this)
        }

        applyScoreboardLayout(layout, scoreboardView)
    }

    private fun handleViewModelAction(action: RennoBexViewModelAction) {
        when (action) {
            is SwitchOffBannerSoundAction -> {
                // Removing the child makes the next layout event create a fresh scoreboard view.
                clearScoreboard()
            }
        }
    }

    private fun clearScoreboard() {
        binding.backgroundLayout.isVisible = false
        binding.containerFrame.removeAllViews()
    }

    private fun applyScoreboardLayout(layout: SimpleScoreboardView.RennoBexLayout, scoreboardView: View) {
        // Each branch pairs a layout type with its view type; a mismatched view or an unlisted
        // layout type is silently skipped.
        when (layout) {
            is RennoBexF1View.Layout -> {
                (scoreboardView as? RennoBexF1View)?.setLayout(layout)
            }

            is SimpleScoreboardView.Layout -> {
                (scoreboardView as? SimpleScoreboardView)?.setLayout(layout)
            }

            is GridScoreboardView.GridLayout2 -> {
                (scoreboardView as? GridScoreboardView)?.setLayout(layout)
            }

            is SoccerScoreboardView.Layout2 -> {
                (scoreboardView as? SoccerScoreboardView)?.setLayout(layout)
            }

            is RennoBexTennisView.Layout -> {
                (scoreboardView as? RennoBexTennisView)?.setLayout(layout)
            }
        }
    }

    /**
     * Assigned only in bind, so calling onStart or onStop before bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: RennoBexPresenter

    override fun onStart() {
        viewModel.bindViewModels()
    }

    override fun onStop() {
        viewModel.disposeSubscriptions()
    }

    override fun bind(viewModel: WidgetController) {
        // Unchecked cast; this holder only accepts a RennoBexPresenter and throws
        // ClassCastException for any other controller.
        val scoreboardViewModel = viewModel as RennoBexPresenter
        this.viewModel = scoreboardViewModel
        setLinkLayout(scoreboardViewModel.getHeaderModel())
        binding.liveStreamButton.setThrottledFunctionClickListener { scoreboardViewModel.emitLiveStreamClick() }
        // With no stats model there is no banner, no banner click listener and no visibility
        // subscription.
        scoreboardViewModel.getLiveStreamStatsModel()?.let { bindLanvaRa(it) }
        binding.liveStreamButtonContainer.setThrottledFunctionClickListener { scoreboardViewModel.emitLanvaRaClick() }
        // The container is emptied once here, so both the player view and the Zattoo view can end
        // up in it together.
        binding.videoContainer.removeAllViews()
        scoreboardViewModel.getLanvaRaPresenter()?.let { addVideoPlayerView(it) }
        scoreboardViewModel.getLiveStreamButtonModel()?.let { addZattooVideoView(it) }
        subscribeToActions()
        subscribeToLayoutChanges()
        subscribeToLiveStreamButton()
        // Called last, after the action, layout and button subscriptions are attached.
        scoreboardViewModel.onViewReady()
    }

    private fun bindLanvaRa(lanvaRaViewModel: LanvaRaViewModel) {
        addBannerView(lanvaRaViewModel)
        bindBannerClick()
        subscribeToScoreboardVisibility()
    }

    override fun reload() {
        // CompositeDisposable.clear() keeps the composite usable, so subscriptions made by a bind
        // after reload deliver events.
        disposables.clear()
        // The player is reloaded before the reference is dropped; a later bind stores a new one.
        videoPlayerView?.reload()
        videoPlayerView = null
    }

    /**
     * A marker interface with no members.
     */
    interface Layout
    data class LinkLayout(val isVisible: Boolean, val text: String?)
    /**
     * Read by setLiveStreamButtonLayout for the container's visibility, the logo and the label.
     */
    data class LiveStreamButtonLayout(val isVisible: Boolean, val logoUrl: String?, val text: String?)
}
