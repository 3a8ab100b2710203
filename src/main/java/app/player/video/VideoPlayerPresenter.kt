/*
 * Drives a video player by emitting PlayerAction commands, observed on the UI scheduler, and
 * reports player outcomes to a shared event subject. play resolves a URL, either the cached one or
 * one fetched from the media repository, then emits a prepare-and-play action. Player events
 * passed to attachPlayerEvents are split by type: ended playback of a finite video emits an idle
 * action after five seconds, errors are forwarded, and the first rendered frame is announced.
 * pause emits a reset action, and reset and dispose tear down subscriptions.
 */
package app.player.video

import androidx.annotation.VisibleForTesting
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit
import app.seldato.model.MediaModel
import model.PlayerModel
import playback.events.FirstFrameRenderedEvent
import playback.events.PlaybackEndedEvent
import playback.events.PlaybackErrorEvent as PlaybackWrapper
import playback.events.PlayerEvent
import cydevo.media.MediaRepository
import timber.log.Timber
import duration.VideoDuration

class VideoPlayerPresenter(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<in TeaserToiPlayerEvent>,
    private val mediaRepository: MediaRepository,
    private val model: PlayerModel,
    private val uiScheduler: Scheduler
) {

    private val actionSubject = lazy { PublishSubject.create<PlayerAction>() }
    private val disposables = lazy { CompositeDisposable() }
    /**
     * Computed once, on first read, from the model's duration, so later changes to the model are
     * not seen.
     */
    private val longVideoFlag = lazy { isLongDuration(model.videoDuration()) }

    private var started = false
    private var urlDisposable: Disposable? = null
    private var videoUrl: String? = null

    fun observeActions(): Observable<PlayerAction> =
        actionSubject.value.observeOn(uiScheduler)
    fun attachPlayerEvents(exoPlayerEvents: Observable<PlayerEvent>) {
        // The returned composite goes into the shared container, so reset or dispose also cancels
        // a pending delayed idle action.
        bindPlayerEvents(exoPlayerEvents.observeOn(computationScheduler))
            .addTo(disposables.value)
    }
    @VisibleForTesting
    fun bindPlayerEvents(events: Observable<PlayerEvent>): Disposable {
        // Each of the three branches subscribes to events on its own.
        return CompositeDisposable().apply {
            events
                .ofType(PlaybackEndedEvent::class.java)
                .filter { isLongVideo }
                .delay(5000, TimeUnit.MILLISECONDS, computationScheduler)
                .subscribe({ emitReady() }, Timber::e)
                .addTo(this)
            events
                .ofType(PlaybackWrapper::class.java)
                .map(PlaybackWrapper::error)
                .subscribe(::forwardError, Timber::e)
                .addTo(this)
            events
                .ofType(FirstFrameRenderedEvent::class.java)
                .map { TeaserToiPlayerFirstFrameEvent(viewModel = this@VideoPlayerPresenter) }
                .subscribe(eventSubject::onNext, Timber::e)
                .addTo(this)
        }
    }
    fun prepareAndPlay(videoUrl: String) {
        actionSubject.value.onNext(
            PrepareAndPlayAction(
                videoUrl = videoUrl
            )
        )
    }
    fun forwardError(error: Throwable) {
        val event = TeaserToiPlayerErrorEvent(error, viewModel = this@VideoPlayerPresenter)
        eventSubject.onNext(event)
    }
    fun emitReady() {
        actionSubject.value.onNext(PlayerIdleAction)
    }

    // region lifecycle
    fun play() {
        started = true
        // videoUrl is null until a fetch succeeds, so the first play hits the repository and later
        // plays reuse the cached URL.
        loadAndPlay(model.jwVideoId(), videoUrl)
    }
    fun loadAndPlay(jwVideoId: String, videoUrl: String?) {
        if (videoUrl.isNullOrBlank()) {
            // Kept so pause, reset and dispose can cancel a fetch still in flight; a failed fetch
            // becomes an error event.
            urlDisposable = fetchVideoUrl(jwVideoId)
                .subscribe(::prepareAndPlay, ::forwardError)
        } else {
            prepareAndPlay(videoUrl)
        }
    }
    fun pause() {
        started = false
        actionSubject.value.onNext(PlayerResetAction)
        releaseDisposable()
    }
    fun reset() {
        // clear rather than dispose keeps the container usable, so attachPlayerEvents can be
        // called again after reset.
        disposables.value.clear()
        releaseDisposable()
        started = false
    }
    fun dispose() {
        // A disposed CompositeDisposable disposes anything added later, so attachPlayerEvents has
        // no effect after this.
        disposables.value.dispose()
        releaseDisposable()
    }
    fun isStarted(): Boolean = started
    // endregion

    @VisibleForTesting
    fun fetchVideoUrl(jwVideoId: String): Single<String> {
        return mediaRepository
            .fetchMedia(jwVideoId)
            .map(MediaModel::fileUrl)
            .doOnSuccess { url -> videoUrl = url }
    }
    /**
     * Livestream gives false, so no idle action follows its end; any Finite duration gives true.
     */
    fun isLongDuration(videoDuration: VideoDuration): Boolean =
        when (videoDuration) {
            is VideoDuration.Livestream -> false
            is VideoDuration.Finite -> true
        }
    private fun releaseDisposable() {
        urlDisposable?.dispose()
        urlDisposable = null
    }

    private val isLongVideo: Boolean get() = longVideoFlag.value

    companion object
}
