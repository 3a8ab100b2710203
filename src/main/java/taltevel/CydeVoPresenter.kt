/*
 * Turns a stream of app events into analytics calls, navigation and UI actions for a player
 * screen. `bindEvents` and `onVisibilityChanged` move events onto the computation scheduler, split
 * them by type into bite events and end events, and split bite events further into controls,
 * view-state, error, repeat, start and progress handlers. Results leave in three ways: calls on
 * the tracker, navigation through `navigationController`, or objects pushed to `actionSubject` and
 * read through `actions`. Event subscriptions live in `disposables`, and the single watched-5
 * subscription lives apart in `watchDisposable`. Because `actionSubject` is a `PublishSubject`,
 * callers must subscribe to `actions` before events arrive or they miss those actions.
 */
package taltevel

import androidx.annotation.VisibleForTesting
import app.bites.model.CydeVoBiteModel
import app.bites.model.PlayerState
import app.oblenix.BiteControlsEvent as CydeVoBiteControlsEvent
import app.oblenix.BiteEvent as CydeVoBiteEvent
import app.oblenix.BiteControlsPresenter as CydeVoBiteViewModel
import app.oblenix.VideoProgressEvent as CydeVoVideoProgressEvent
import app.oblenix.VideoErrorEvent
import app.oblenix.VideoRepeatEvent
import app.oblenix.VideoStartedEvent
import app.oblenix.ViewStateChangedEvent
import app.extensions.addTo
import app.fastlane.BackClicked
import app.fastlane.FastlaneEvent as CydeVoEndEvent
import app.fastlane.CloseClicked
import cydevo.analytics.BiteVideoTracker
import ch.blick.news.cydevo.domain.CydeVoMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.events.AppEvent
import java.util.concurrent.TimeUnit
import app.net.target.Link
import player.actions.BackPressed
import player.actions.FullscreenToggled
import player.actions.SeekStarted
import timber.log.Timber

/**
 * `computationScheduler` sets both the thread events are handled on and the clock for the
 * five-second throttle, so a test scheduler controls both.
 */
class CydeVoPresenter(
    private val cydeVoVideoTracker: BiteVideoTracker,
    private val computationScheduler: Scheduler,
    private val metadata: CydeVoMetadata,
    private val navigationController: NavigationController
) {

    /**
     * `hide()` hands out a plain `Observable`, so callers cannot cast it back to the subject and
     * push their own actions.
     */
    val actions: Observable<Any>
        get() = actionSubject.hide()

    /**
     * `clear()` disposes every subscription held here but leaves the container usable, so later
     * binds still work.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Setting a new subscription disposes the one before it, so at most one watched-5 tracker runs
     * at a time.
     */
    private val watchDisposable = io.reactivex.rxjava3.disposables.SerialDisposable()

    private val actionSubject: io.reactivex.rxjava3.subjects.Subject<Any> by lazy { io.reactivex.rxjava3.subjects.PublishSubject.create<Any>() }

    /**
     * Each call adds one more full set of subscriptions, so calling it twice on the same stream
     * handles every event twice.
     */
    fun bindEvents(events: Observable<AppEvent>) {
        events
            .observeOn(computationScheduler)
            .createEventSubscriptions()
            .addTo(disposables)
    }

    /**
     * Disposing `watchDisposable` is final, and any subscription set on it later is disposed at
     * once.
     */
    fun dispose() {
        disposables.clear()
        watchDisposable.dispose()
    }

    /**
     * Going invisible clears every set in `disposables`, including sets added by `bindEvents`, but
     * does not touch `watchDisposable`, so watched-5 tracking for the current video keeps running.
     */
    fun onVisibilityChanged(events: Observable<AppEvent>, isVisible: Boolean) {
        if (isVisible) {
            events
                .observeOn(computationScheduler)
                .createEventSubscriptions()
                .addTo(disposables)
        } else {
            disposables.clear()
        }
    }

    private fun bindWatched5Subscription(events: Observable<CydeVoVideoProgressEvent>, videoId: String) {
        watchDisposable.set(createWatched5Subscription(events, videoId))
    }

    private fun setKeepScreenOnEnabled(isEnabled: Boolean) =
        actionSubject.onNext(SetKeepScreenOnEnabledAction(isEnabled))

    private fun shareBite(sharedBite: CydeVoBiteModel) =
        actionSubject.onNext(ShareBiteAction(sharedBite))

    private fun goToLink(link: Link) = navigationController.goToLink(link)

    private fun emitRefresh() = actionSubject.onNext(UpdateAction)

    // The first progress event passes the throttle; skipping it leaves the one about five seconds later.
    fun createWatched5Subscription(
        events: Observable<CydeVoVideoProgressEvent>,
        videoId: String
    ): io.reactivex.rxjava3.disposables.Disposable =
        events.filter { videoProgressEvent -> videoProgressEvent.viewModel.model.video.id == videoId }
            .throttleFirst(5, TimeUnit.SECONDS, computationScheduler)
            .skip(1)
            .map { videoProgressEvent -> videoProgressEvent.viewModel }
            .subscribe(::trackVideoWatched5Event, Timber::e)

    /**
     * A back click and a close click both lead to the same `UpdateAction`.
     */
    @VisibleForTesting
    fun createEndEventSubscriptions(events: Observable<CydeVoEndEvent>): io.reactivex.rxjava3.disposables.Disposable =
        io.reactivex.rxjava3.disposables.CompositeDisposable().also { subs ->
            events.ofType(BackClicked::class.java)
                .subscribe({ emitRefresh() }, Timber::e)
                .addTo(subs)

            events.ofType(CloseClicked::class.java)
                .subscribe({ emitRefresh() }, Timber::e)
                .addTo(subs)
        }

    /**
     * Both handlers share this one upstream, and each `ofType` narrows it to its own event family.
     */
    private fun Observable<AppEvent>.createEventSubscriptions(): io.reactivex.rxjava3.disposables.Disposable =
        io.reactivex.rxjava3.disposables.CompositeDisposable().also { subs ->
            createBiteSubscriptions(ofType(CydeVoBiteEvent::class.java)).addTo(subs)
            createEndEventSubscriptions(ofType(CydeVoEndEvent::class.java)).addTo(subs)
        }

    /**
     * Routes control events by the type of their action: `BackPressed` refreshes,
     * `FullscreenToggled` opens the bite's link, and `SeekStarted` shares the bite.
     */
    @VisibleForTesting
    fun createControlsSubscriptions(events: Observable<CydeVoBiteControlsEvent>): io.reactivex.rxjava3.disposables.Disposable {
        return io.reactivex.rxjava3.disposables.CompositeDisposable().also { subs ->
            events.filter { it.action is BackPressed }
                .subscribe({ emitRefresh() }, Timber::e)
                .addTo(subs)

            // The null filter lets the later `!!` hold for the same view model, and tracking runs
            // only for bites that actually have a link.
            events.filter { it.action is FullscreenToggled }
                .map { it.viewModel }
                .filter { ViewModelMapper.getLink(it) != null }
                .doOnNext(::trackReadMoreClickEvent)
                .map { ViewModelMapper.getLink(it)!! }
                .subscribe(::goToLink, Timber::e)
                .addTo(subs)

            // Emits the bite's model wrapped in a `ShareBiteAction`.
            events.filter { it.action is SeekStarted }
                .map { it.viewModel.model }
                .subscribe(::shareBite, Timber::e)
                .addTo(subs)
        }
    }

    @VisibleForTesting
    fun createBiteSubscriptions(events: Observable<CydeVoBiteEvent>): io.reactivex.rxjava3.disposables.Disposable {
        return io.reactivex.rxjava3.disposables.CompositeDisposable().also { subs ->
            createControlsSubscriptions(events.ofType(CydeVoBiteControlsEvent::class.java)).addTo(subs)

            // Emits on every view-state change, even when `keepScreenOn` has not changed.
            events.ofType(ViewStateChangedEvent::class.java)
                .map { it.viewModel.viewState.keepScreenOn }
                .subscribe(::setKeepScreenOnEnabled, Timber::e)
                .addTo(subs)

            // The throwable's message goes to the tracker as the error code and may be null.
            events.ofType(VideoErrorEvent::class.java)
                .subscribe({ trackVideoErrorEvent(it.error, it.viewModel) }, Timber::e)
                .addTo(subs)

            // A repeat counts as one video ending and a new playback starting; `doOnNext` makes
            // the end call happen before the play call.
            events.ofType(VideoRepeatEvent::class.java)
                .map { it.viewModel }
                .doOnNext(::trackVideoEndEvent)
                .subscribe(::trackVideoPlayEvent, Timber::e)
                .addTo(subs)

            // Each start rebinds watched-5 tracking to the started video's id before tracking
            // playback. A start for video B therefore cancels a pending watched-5 for video A.
            events.ofType(VideoStartedEvent::class.java)
                .doOnNext { bindWatched5Subscription(
                    events.ofType(CydeVoVideoProgressEvent::class.java),
                    ViewModelMapper.getVideoId(it.viewModel)
                ) }
                .map { it.viewModel }
                .subscribe(::trackVideoPlayEvent, Timber::e)
                .addTo(subs)
        }
    }

    /**
     * Pulls tracker fields from a view model; each getter reads exactly one field, as the function
     * bodies show.
     */
    companion object ViewModelMapper {

        fun getBiteTitle(viewModel: CydeVoBiteViewModel) =
            viewModel.model.articleId

        fun getPosition(viewModel: CydeVoBiteViewModel) =
            viewModel.model.video.duration.value

        fun isAutoPlayOn(viewModel: CydeVoBiteViewModel) =
            viewModel.viewState.volumeState == PlayerState.VolumeState.ON

        fun getLink(viewModel: CydeVoBiteViewModel) =
            viewModel.model.link

        fun getVideoId(viewModel: CydeVoBiteViewModel) =
            viewModel.model.video.id

        fun getCategory(viewModel: CydeVoBiteViewModel) =
            viewModel.model.title
    }

    /**
     * A single shared instance, because it carries no data.
     */
    object UpdateAction

    data class SetKeepScreenOnEnabledAction(val isEnabled: Boolean)

    data class ShareBiteAction(val sharedBite: CydeVoBiteModel)

    /**
     * Reports a link-following action with the same video fields plus the link.
     */
    private fun trackReadMoreClickEvent(viewModel: CydeVoBiteViewModel) {
        cydeVoVideoTracker.trackMoreInfo(
            articleId = getBiteTitle(viewModel),
            link = getLink(viewModel),
            metadata = metadata,
            videoId = getVideoId(viewModel),
            videoTitle = getCategory(viewModel)
        )
    }

    private fun trackVideoEndEvent(viewModel: CydeVoBiteViewModel) {
        cydeVoVideoTracker.trackVideoEnd(
            articleId = getBiteTitle(viewModel),
            duration = getPosition(viewModel),
            isAudioOn = isAutoPlayOn(viewModel),
            metadata = metadata,
            videoId = getVideoId(viewModel),
            videoTitle = getCategory(viewModel)
        )
    }

    /**
     * `errorCode` comes from `error.message` only; the throwable's type is not sent.
     */
    private fun trackVideoErrorEvent(error: Throwable, viewModel: CydeVoBiteViewModel) {
        cydeVoVideoTracker.trackVideoError(
            articleId = getBiteTitle(viewModel),
            duration = getPosition(viewModel),
            errorCode = error.message,
            isAudioOn = isAutoPlayOn(viewModel),
            metadata = metadata,
            videoId = getVideoId(viewModel),
            videoTitle = getCategory(viewModel)
        )
    }

    private fun trackVideoPlayEvent(viewModel: CydeVoBiteViewModel) {
        cydeVoVideoTracker.trackVideoPlayback(
            articleId = getBiteTitle(viewModel),
            duration = getPosition(viewModel),
            isAudioOn = isAutoPlayOn(viewModel),
            metadata = metadata,
            videoId = getVideoId(viewModel),
            videoTitle = getCategory(viewModel)
        )
    }

    /**
     * Reached only through `createWatched5Subscription`, once per throttled progress window after
     * the first.
     */
    private fun trackVideoWatched5Event(viewModel: CydeVoBiteViewModel) {
        cydeVoVideoTracker.sendVideoWatched5(
            articleId = getBiteTitle(viewModel),
            duration = getPosition(viewModel),
            isAudioOn = isAutoPlayOn(viewModel),
            metadata = metadata,
            videoId = getVideoId(viewModel),
            videoTitle = getCategory(viewModel)
        )
    }
}
