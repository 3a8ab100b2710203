package videoplayer

import io.reactivex.rxjava3.subjects.Subject
import extensions.collectNestedItems
import app.seldato.model.RecommendationsShownReason
import app.widget4.ContentProvider
import app.ui.nav.Marker
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.ViewResumedEvent
import app.ui.nav.WidgetListViewModel
import player.VideoPlayerViewModel
import playerevent.VideoPlayerTvEvent
import videoplayer.event.VideoPlayerViewReadyEvent
import app.ui.nav.ItemsSource
import timber.log.Timber
import tvplayer.events.EndEvent
import tvplayer.events.ErrorEvent
import tvplayer.events.FloatingModeEnterClickEvent
import tvplayer.TvPlayerRecommendationsImpressionEvent
import tvplayer.TvPlayerReloadClickEvent
import app.zenverix.VideoSubscriptionBlocker

/**
 * Holds the function objects that wire player, screen and bus events to presenter actions. Each
 * one wraps a single call or type check and keeps no state of its own.
 */
internal class VideoPlayerPresenter {

    internal object WrappedItemSelector : (VideoPlayerViewReadyEvent) -> VideoPlayerViewModel {
        override fun invoke(input: VideoPlayerViewReadyEvent) = input.viewModel
    }

    /**
     * Passes only events whose player event is an EndEvent. This is the same test as
     * StreamTypeFilter, despite the different name.
     */
    internal object HlsStreamFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is EndEvent
    }

    /**
     * Takes the player view models from the days of the items source.
     */
    internal object PreviewItemsSelector : (ItemsSource) -> List<VideoPlayerViewModel> {
        override fun invoke(input: ItemsSource) = input.days
    }

    /**
     * Each of these relays logs the throwable at error level and does nothing more. The error is
     * not thrown again.
     */
    internal class QueueErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Wraps a single id in a one-element list. For example, "a" becomes an event holding ["a"].
     */
    internal object SingleItemWrapper : (String) -> RecommendedWidgetImpressionEvent {
        override fun invoke(input: String) = RecommendedWidgetImpressionEvent(listOf(input))
    }

    /**
     * Shows the end-of-trailer blocker for the given view model.
     */
    internal class TrailerBlockerRef(private val subscriptionBlocker: VideoSubscriptionBlocker) : (VideoPlayerViewModel) -> Unit {
        override fun invoke(p1: VideoPlayerViewModel) =
            subscriptionBlocker.showEndOfTrailerBlocker(p1)

    }

    /**
     * Stops the player only when it is fullscreen. Events from a player that is not fullscreen are
     * ignored here.
     */
    internal object AutoplayStopper : (VideoPlayerTvEvent) -> Unit {
        override fun invoke(input: VideoPlayerTvEvent) {
            if (input.viewModel.isFullscreen()) {
                input.viewModel.onPlayerStop()
            }
        }
    }

    internal class LoadErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Passes only events whose player event is a FloatingModeEnterClickEvent. Its name does not
     * describe that check.
     */
    internal object LiveStreamFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is FloatingModeEnterClickEvent
    }

    /**
     * Drops empty lists, so an empty screen never reaches the preview step.
     */
    internal object NonEmptyListFilter : (List<VideoPlayerViewModel>) -> Boolean {
        override fun invoke(list: List<VideoPlayerViewModel>) = list.isNotEmpty()
    }

    /**
     * Passes only events whose player event is a TvPlayerReloadClickEvent.
     */
    internal object ExtraTypeFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is TvPlayerReloadClickEvent
    }

    /**
     * Pairs the current event's view model with the flattened media of the screen widgets. Both
     * inputs must already be available for this to run.
     */
    internal object ScreenStateCombiner : (VideoPlayerTvEvent, WidgetListViewModel) -> VideoPlayerWithNextPlaylistItem {
        override fun invoke(
            event: VideoPlayerTvEvent,
            screenViewModels: WidgetListViewModel,
        ) =
            VideoPlayerWithNextPlaylistItem(
                widgets = screenViewModels.widgets.setFlattenMedia(),
                videoPlayerViewModel = event.viewModel
            )
    }

    internal class PlaybackErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    internal object StreamTypeFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is EndEvent
    }

    internal object PrimaryItemSelector : (VideoPlayerTvEvent) -> VideoPlayerViewModel {
        override fun invoke(input: VideoPlayerTvEvent) = input.viewModel
    }

    internal class ResumeErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Forwards the list unchanged to the presenter's preview display.
     */
    internal class VideoPreviewsShower(private val presenter: VideoPlayerPresenter) :
        (List<VideoPlayerViewModel>) -> Unit {
        override fun invoke(p1: List<VideoPlayerViewModel>): Unit = presenter.showVideoPreviews(p1)
    }

    internal object TitleSelector : (VideoPlayerTvEvent) -> String {
        override fun invoke(input: VideoPlayerTvEvent) = input.playerState.title
    }

    /**
     * Ignores the resume event itself and uses it only as a trigger. The list always comes from
     * the screen widgets.
     */
    internal object PreviewListSelector :
        (ViewResumedEvent, WidgetListViewModel) -> List<VideoPlayerViewModel> {
        override fun invoke(firstData: ViewResumedEvent, screenViewModels: WidgetListViewModel) =
            screenViewModels.widgets.collectNestedItems()
    }

    internal class BufferErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    internal object PlayerItemSelector : (VideoPlayerWithNextPlaylistItem) -> VideoPlayerViewModel {
        override fun invoke(firstData: VideoPlayerWithNextPlaylistItem) =
            firstData.videoPlayerViewModel
    }

    /**
     * Removes the player identified by this string from the presenter's cache.
     */
    internal class CacheRemovalRef(private val presenter: VideoPlayerPresenter) : (String) -> Unit {
        override fun invoke(p1: String): Unit = presenter.removeSeldaToPlayerFromCache(p1)
    }

    /**
     * The result may be null unless SourcePresenceFilter has run first.
     */
    internal object SourceUrlSelector : (TvPlayerRecommendationsImpressionEvent) -> String? {
        override fun invoke(input: TvPlayerRecommendationsImpressionEvent) =
            input.model.url
    }

    internal class AdErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Calls the error path on purpose, with VIDEO_END as the reason it reports.
     */
    internal object VideoEndNotifier : (VideoPlayerViewModel) -> Unit {
        override fun invoke(input: VideoPlayerViewModel) =
            input.onPlayerError(RecommendationsShownReason.VIDEO_END)
    }

    internal class StreamErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Passes only events whose player event is an ErrorEvent.
     */
    internal object ExternalSourceFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is ErrorEvent
    }

    internal class ControlErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    internal class TrailerErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Notifies every player in the list of a configuration change.
     */
    internal class ConfigChangeRef(private val presenter: VideoPlayerPresenter) : (List<VideoPlayerViewModel>) -> Unit {
        override fun invoke(p1: List<VideoPlayerViewModel>): Unit = presenter.notifyAllVideoPlayersConfigurationChanged(p1)
    }

    /**
     * Sends the marker through the shared event subject.
     */
    internal class OnNextRelay(private val eventSubject: Subject) : (Marker) -> Unit {
        override fun invoke(p1: Marker): Unit =
            eventSubject.onNext(p1)

    }

    /**
     * Passes a pair on only once its view model reports a player view. Without this, later steps
     * could act on a player that has no view.
     */
    internal object PlayerReadyFilter : (VideoPlayerWithNextPlaylistItem) -> Boolean {
        override fun invoke(firstData: VideoPlayerWithNextPlaylistItem) =
            firstData.videoPlayerViewModel.hasPlayerView()
    }

    internal class SeekErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    internal class ThumbnailErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Drops impressions with a null url. Putting this before SourceUrlSelector means the selected
     * String? is non-null in practice.
     */
    internal object SourcePresenceFilter : (TvPlayerRecommendationsImpressionEvent) -> Boolean {
        override fun invoke(input: TvPlayerRecommendationsImpressionEvent) =
            input.model.url != null
    }

    /**
     * Flattens the nested blocks of the content provider into one list of player view models.
     */
    internal object PlaylistItemsSelector : (ContentProvider) -> List<VideoPlayerViewModel> {
        override fun invoke(input: ContentProvider) = input.blocks.collectNestedItems()
    }
}
