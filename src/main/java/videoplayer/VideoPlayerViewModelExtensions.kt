package videoplayer

import app.analytics4.SeldaToPlayerTracker
import app.hero.PictureInPictureSupport
import app.seldato.player.SeldaToPlayerPresenter
import app.seldato.player.SeldaToPlayerView
import app.videoplayer.ui.VideoPlayerViewModel
import app.zenverix.VideoSubscriptionBlocker
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import talrenix.JwPlayerRegistry
import video.player.VideoPlayerModel
import videoplayer.event.VideoPlayerEvent

/** A player is bound to the widget. */
val VideoPlayerViewModel.isActive: Boolean get() = hasViewModel

val VideoPlayerViewModel.isPlaying: Boolean get() = isPlayerPlaying()

val VideoPlayerViewModel.isPaused: Boolean get() = isPaused()

/** The bound player has reported its state at least once. */
val VideoPlayerViewModel.isPrepared: Boolean get() = getPlayerConfigValue() != null

/** A livestream never really ends: when it reports an end it is resumed. */
val VideoPlayerViewModel.isLooping: Boolean get() = currentModel.isLive

val VideoPlayerViewModel.isPlayerAttached: Boolean get() = hasViewModel

/** A model that autoplays starts as soon as its player view is attached. */
val VideoPlayerViewModel.shouldStartOnAttach: Boolean get() = currentModel.isAutoplay

fun VideoPlayerViewModel.hasPlayerView(): Boolean = hasViewModel

fun VideoPlayerViewModel.pause() = pausePlayer()

fun VideoPlayerViewModel.resume() = resumePlayer()

/** Creates the player without starting it. */
fun VideoPlayerViewModel.prepare() {
    if (!hasViewModel) initViewModel()
}

/** Creates the player if there is none yet and starts playback. */
fun VideoPlayerViewModel.startPlayback() {
    prepare()
    onPlayerPlay()
}

fun VideoPlayerViewModel.autoplay() = startPlayback()

fun VideoPlayerViewModel.resetPreview() = refreshPreview()

/** Loads the moving preview of the video while no player is bound. */
fun VideoPlayerViewModel.startVideoPreview() = unmuteIfNeeded()

fun VideoPlayerViewModel.startPreview() = showPreview(currentModel)

/** Shows the still preview (or the inline video preview when there is no image) while no player is bound. */
fun VideoPlayerViewModel.showImagePreview() = updateRecommendationsAndPlayer()

/** Drops the bound player from the widget without releasing it. */
fun VideoPlayerViewModel.detachPlayerView() = clearViewModel()

/** Every video of this app is a SeldaTo (JW Player) video with its media id. */
val VideoPlayerModel.isSeldaTo: Boolean get() = jwVideoId.isNotBlank()

fun VideoPlayerModel.isPlayable(): Boolean = jwVideoId.isNotBlank()

/** Autoplaying videos show the player at once; the others show their preview first. */
val VideoPlayerModel.isPlayerEnabled: Boolean get() = isAutoplay

val VideoPlayerModel.isAutoplayEnabled: Boolean get() = isAutoplay

/** The media id the player plays. */
val SeldaToPlayerPresenter.videoId: String get() = getPlayerMode()

fun SeldaToPlayerPresenter.stopPlayback() = stop()

fun JwPlayerRegistry.cachePlayerView(playerView: SeldaToPlayerView, jwVideoId: String) = registerPlayer(playerView, jwVideoId)

fun JwPlayerRegistry.removePlayerView(jwVideoId: String) = unregisterPlayer(jwVideoId)

fun JwPlayerRegistry.getPlayerView(jwVideoId: String): SeldaToPlayerView? = findPlayer(jwVideoId)

/** Tracks the video player events of the page with its metadata. */
fun SeldaToPlayerTracker.track(events: Observable<VideoPlayerEvent>, metadata: Metadata?): Disposable =
    subscribeToVideoPlayerEvents(events, metadata)

/** Players are handed over to and from the floating player only where the device supports it. */
fun PictureInPictureSupport.getFeatureFlags(): PictureInPictureSupport = this

val PictureInPictureSupport.isPlayerReuseEnabled: Boolean get() = isPictureInPictureSupported()

/** After a trailer ended: the blocker the user can close. */
fun VideoSubscriptionBlocker.showEndOfTrailerBlocker(viewModel: VideoPlayerViewModel) = bindClosableBlocker(viewModel)

/** A blocked video without trailer: the blocker that cannot be closed. */
fun VideoSubscriptionBlocker.showVideoWithoutTrailerBlocker(viewModel: VideoPlayerViewModel) = bindNotClosableBlocker(viewModel)

/** Plays the trailer of a blocked video and labels the play button as such. */
fun VideoSubscriptionBlocker.configureTrailerAndPlayButtonLabel(viewModel: VideoPlayerViewModel) = bindBlockerState(viewModel)

/** Every widget controller of the screen, whatever its layout. */
val app.ui.nav.WidgetListViewModel.viewModels: List<app.widget4.WidgetController> get() = widgets
