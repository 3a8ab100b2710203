package videoplayer

import app.extensions.toLinkTarget
import app.net.target.Link
import app.ui.extensions.collectNestedItems
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.WidgetListViewModel
import app.zenverix.VideoSubscriptionBlocker
import app.videoplayer.ui.VideoPlayerViewModel
import app.widget.brivelix.DaltaTixTeaserWidget
import video.player.VideoPlayerModel
import videoplayer.event.VideoPlayerTvEvent
import videoplayer.event.VideoPlayerTvPlayerViewCreatedEvent
import videoplayer.event.VideoPlayerViewReadyEvent

/**
 * Each nested type wraps one step as a Kotlin function object, so it can be handed around as a
 * plain function value.
 */
public class VideoPlayerPresenter {
    public class VideoPlayerWithNextPlaylistItem
        (public val nextPlaylistItemViewModel:DaltaTixTeaserWidget?,public val  videoPlayerViewModel:VideoPlayerViewModel?){
    }

    public object VideoSourceMapper: (VideoPlayerWithNextPlaylistItem) -> Link {
        override fun invoke(p1: VideoPlayerWithNextPlaylistItem): Link {
            // Throws when nextPlaylistItemViewModel is null, so callers must pass only pairs whose
            // next item is present.
            return p1.nextPlaylistItemViewModel!!.model.teaser.target.toLinkTarget()
        }
    }

    public object PlayerModelMapper: (VideoPlayerViewReadyEvent) -> VideoPlayerViewModel {
        override fun invoke(p1: VideoPlayerViewReadyEvent): VideoPlayerViewModel {
            return p1.viewModel
        }
    }

    /**
     * The detach event itself is ignored; only the widgets of the screen are searched for nested
     * player view models.
     */
    public object ScreenModelsMapper: (ViewDetachedEvent,WidgetListViewModel) -> List<VideoPlayerViewModel?>{
        override fun invoke(p1: ViewDetachedEvent, screenViewModels: WidgetListViewModel): List<VideoPlayerViewModel?> {
          return screenViewModels.widgets.collectNestedItems()
        }

    }

    /**
     * Clears the view model carried by the event and returns nothing.
     */
    public object DismissAction:(VideoPlayerTvEvent)->Unit{
        override fun invoke(p1: VideoPlayerTvEvent) {
            p1.viewModel.clearViewModel()
        }
    }

    /**
     * True only when the route of the created player view reports itself as playable.
     */
    public object IsPlayableMapper:(VideoPlayerTvPlayerViewCreatedEvent)->Boolean{
        override fun invoke(p1: VideoPlayerTvPlayerViewCreatedEvent): Boolean {
            return p1.route.isPlayable()
        }
    }

    public class ShowWithoutTrailerBlockerRef(val receiver: VideoSubscriptionBlocker):(VideoPlayerViewModel)->Unit{
        override fun invoke(p1: VideoPlayerViewModel) {
            receiver.showVideoWithoutTrailerBlocker(p1)
        }
    }
    /**
     * Same mapping as PlayerModelMapper: the ready event's own view model is returned unchanged.
     */
    public object ModelOfItemMapper:(VideoPlayerViewReadyEvent)->VideoPlayerViewModel{
        override fun invoke(p1: VideoPlayerViewReadyEvent): VideoPlayerViewModel {
            return p1.viewModel
        }

    }
    /**
     * Holds the presenter and forwards the whole list, null entries included, to
     * pauseAllVideoPlayers.
     */
    public class PauseAllVideoPlayersRef(private val receiver:VideoPlayerPresenter):(List<VideoPlayerViewModel?>)->Unit{
        override fun invoke(p1: List<VideoPlayerViewModel?>) {
                receiver.pauseAllVideoPlayers(p1)
        }
    }

    /**
     * The route carried by the event serves as the player model.
     */
    public object ControllerMapper:(VideoPlayerTvEvent)->VideoPlayerModel {
        override fun invoke(p1: VideoPlayerTvEvent): VideoPlayerModel {
           return p1.route
        }

    }

    /**
     * Every throwable is passed on to the receiver's e method.
     */
    public class ErrorHandlerRef(private val receiver:timber.log.Timber.Forest):(Throwable)->Unit{
        override fun invoke(e: Throwable) {
            receiver.e(e)
        }
    }

    public class ConfigureTrailerRef(private val receiver:VideoSubscriptionBlocker):(VideoPlayerViewModel)->Unit{
        override fun invoke(p1: VideoPlayerViewModel) {
          receiver.configureTrailerAndPlayButtonLabel(p1)
        }
    }
}
