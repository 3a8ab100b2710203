/*
 * Connects a player view, looked up in a registry by the model's video id, to picture-in-picture,
 * floating and fullscreen modes, and tells observers what to do through action objects sent on one
 * subject. attachPlayer must run first: it stores the presenter and model, sets the time base and
 * subscribes bindEvents to the presenter's events on the UI scheduler. enterFullscreen,
 * returnFromFullscreen, reset and the PiP handlers then work on that stored presenter and send
 * attach, detach, layout, session and control actions. Player events drive the same paths, and
 * release drops the subscriptions and the stored state.
 */
package seldato.pip

import app.analytics4.SeldaToPlayerTracker
import app.analytics4.SeldaToPlayerTracker.SeldaToPlayerTrackingEvent
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.activity.OnBackPressedCallback
import tvplayer.events.SeldaToPlayerErrorEvent as ErrorEvent
import tvplayer.events.SeldaToPlayerFirstFrameEvent as FirstFrameEvent
import tvplayer.events.SeldaToPlayerFloatingModeExitClickEvent as FloatingModeExitClickEvent
import tvplayer.events.SeldaToPlayerFullscreenClickEvent as FullscreenClickEvent
import tvplayer.events.SeldaToPlayerMuteEvent as MuteEvent
import tvplayer.events.SeldaToPlayerPauseEvent as PauseEvent
import tvplayer.events.SeldaToPlayerPlayEvent as PlayEvent
import tvplayer.events.PlayerEvent
import tvplayer.events.SeldaToPlayerProgressEvent as ProgressEvent
import tvplayer.events.SeldaToPlayerUnmuteEvent as UnmuteEvent
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import app.hero.PictureInPictureSupport
import app.hero.PlayerControlsMapper
import app.seldato.model.ViewMode
import app.seldato.player.SeldaToPlayerPresenter
import app.seldato.player.SeldaToPlayerView
import app.resources.TimeProvider
import talrenix.JwPlayerRegistry
import video.player.VideoPlayerModel

class SeldaToPipController(
    private val seldaToPlayerViewLiveStreamCache: JwPlayerRegistry,
    private val computationScheduler: Scheduler,
    private val pipActionsProvider: PlayerControlsMapper,
    private val pipFeatureChecker: PictureInPictureSupport,
    private val timeProvider: TimeProvider,
    private val uiScheduler: Scheduler,
    private val videoPlayerTrackingEventDispatcher: SeldaToPlayerTracker,
) {

    /**
     * Non-null only between a successful attachPlayer and release; isAttached reads it, and every
     * presenter call here does nothing while it is null.
     */
    private var playerViewModel: SeldaToPlayerPresenter? = null
    private var sourceModel: VideoPlayerModel? = null
    /**
     * Back-press callback made by enterFullscreen; returnFromFullscreen removes it and sets it to
     * null, and release leaves it as it is.
     */
    private var pipSession: OnBackPressedCallback? = null

    /**
     * Sent as secondsWatched in every tracking event; syncTimeOffset keeps it up to date and
     * release sets it back to 0.
     */
    private var timeOffset: Int = 0

    /**
     * Time base, set from timeProvider.now() cut to Int in attachPlayer, and moved forward by
     * syncTimeOffset when a jump is skipped.
     */
    private var lastSyncTime: Int = 0

    /**
     * Holds the composite from bindEvents; clear disposes it but leaves the container usable, so a
     * later attachPlayer can add to it again.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * A PublishSubject replays nothing, so an observer gets only the actions sent after it
     * subscribes.
     */
    private val actionSubject: Subject<Any> by lazy {
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    }

    private val actionObservable by lazy {
        actionSubject
    }

    /**
     * Gives out the subject itself, so one stream carries every action kind: PiP enter and exit,
     * attach, detach, layout, session and controls.
     */
    fun emitPipModeChange(): Observable<Any> = actionObservable

    private fun emitPipEnter() {
        actionSubject.onNext(SetPipAction)
    }

    private fun emitViewAttached(playerView: SeldaToPlayerView) {
        actionSubject.onNext(ViewAttachedAction(playerView))
    }

    private fun emitViewDetached(playerView: SeldaToPlayerView) {
        actionSubject.onNext(ViewDetachedAction(playerView))
    }

    private fun emitStateReset() {
        actionSubject.onNext(ResetPipAction)
    }

    private fun setPipActions(actions: List<PipAction>) {
        actionSubject.onNext(FloatingPlayerSetPipActionsAction(actions))
    }

    private fun emitPipExit() {
        actionSubject.onNext(ClosePipAction)
    }

    private fun emitTransitionView(playerView: SeldaToPlayerView) {
        actionSubject.onNext(FullscreenTransitionAction(playerView))
    }

    /**
     * The presenter is switched before the action is sent, and the action is sent even when no
     * presenter is attached.
     */
    fun onPipModeChanged(isInPipMode: Boolean) {
        when {
            isInPipMode -> {
                playerViewModel?.enterPipMode()
                emitPipEnter()
            }
            else -> {
                playerViewModel?.applyPlaybackMode()
                emitPipExit()
            }
        }
    }


    private fun createTrackingEvent(
        playerEvent: PlayerEvent,
        videoPlayerModel: VideoPlayerModel,
    ): SeldaToPlayerTrackingEvent<PlayerEvent> {
        // secondsWatched is read when the event is mapped, so each tracking event carries the
        // offset at that moment.
        return SeldaToPlayerTrackingEvent(
            seldaToPlayerEvent = playerEvent,
            model = videoPlayerModel,
            secondsWatched = timeOffset,
        )
    }

    /**
     * Each control goes to one presenter call, and any other control type is ignored.
     */
    fun onControlClicked(controlType: PipAction.ControlType) {
        when (controlType) {
            PipAction.ControlType.PLAY -> playerViewModel?.showControlsFull()
            PipAction.ControlType.PAUSE -> playerViewModel?.showControlsWithTimer()
            PipAction.ControlType.MUTE -> playerViewModel?.stopPlayerMedia()
            PipAction.ControlType.UNMUTE -> playerViewModel?.stopPlayerUi()
            else -> { } // do nothing
        }
    }

    fun pause() {
        // Same presenter call as the PAUSE control.
        playerViewModel?.showControlsWithTimer()
    }

    @Throws(FullscreenUnavailableException::class)
    fun returnFromFullscreen() {
        // No model, or no registry entry for its id, means a throw; nothing is changed before
        // that.
        val videoId = sourceModel?.jwVideoId
        val playerView = videoId?.let(seldaToPlayerViewLiveStreamCache::findPlayer)
        if (playerView != null) {
            // Order: the presenter prepares, the view is detached and then sent for transition,
            // and last the back callback is removed so a back press no longer lands here.
            playerViewModel?.prepareForFullscreenReturn()
            emitViewDetached(playerView)
            emitTransitionView(playerView)
            releaseSession()
        } else {
            throw FullscreenUnavailableException("Unable to enter video fullscreen because player is not found.")
        }
    }

    private fun startFullscreenSession() {
        val session = createFullscreenSession()
        // The session is sent to observers, who can then register it, before it is stored for
        // later removal.
        actionSubject.onNext(FullscreenSessionAction(session))
        pipSession = session
    }

    private fun createFullscreenSession(): OnBackPressedCallback {
        // Made enabled, so the first back press after entering fullscreen goes through
        // returnFromFullscreen; a missing player is only logged.
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    returnFromFullscreen()
                } catch (exception: FullscreenUnavailableException) {
                    timber.log.Timber.e(exception)
                }
            }
        }
    }

    @Throws(FullscreenUnavailableException::class)
    fun enterFullscreen() {
        val videoId = sourceModel?.jwVideoId
        val playerView = videoId?.let(seldaToPlayerViewLiveStreamCache::findPlayer)
        if (playerView != null) {
            // Order: the presenter prepares, PiP state is reset, the view is sent to fill the
            // container, and then the back session starts.
            playerViewModel?.prepareForFullscreen()
            emitStateReset()
            emitFullscreenLayout(playerView)
            startFullscreenSession()
        } else {
            throw FullscreenUnavailableException("Unable to enter video fullscreen because player is not found.")
        }
    }

    fun release() {
        // Sends no actions and leaves pipSession alone.
        disposables.clear()
        playerViewModel = null
        sourceModel = null
        timeOffset = 0
        lastSyncTime = 0
    }

    fun reset() {
        // The presenter work and the actions happen only when attached, but release always runs,
        // so the controller ends up detached either way.
        playerViewModel?.let { presenter ->
            presenter.resetForPipReturn()
            emitStateReset()
            // This lookup uses the presenter's player mode as the key, not the video id.
            val playerView = seldaToPlayerViewLiveStreamCache.findPlayer(presenter.getPlayerMode())
            if (playerView != null) {
                emitViewAttached(playerView)
            }
        }
        release()
    }

    @Throws(PlayerUnavailableException::class)
    fun attachPlayer(sourceModel: VideoPlayerModel) {
        val videoId = sourceModel.jwVideoId
        val playerView = seldaToPlayerViewLiveStreamCache.findPlayer(videoId)
        if (playerView != null) {
            val viewModel = playerView.viewModel
            if (viewModel != null) {
                this.sourceModel = sourceModel
                playerViewModel = viewModel
                lastSyncTime = timeProvider.now().toInt()
                val publisher = viewModel.playerEvents()
                // Player events are handled on the UI scheduler, and the subscription
                // lives in disposables so release can drop it.
                bindEvents(publisher.observeOn(uiScheduler), sourceModel).addTo(disposables)
                viewModel.applyPlaybackMode()
                emitTransitionView(playerView)
            } else {
                throw PlayerUnavailableException("Unable to show SeldaToPlayerView because its view model is missing.")
            }
        } else {
            throw PlayerUnavailableException("Unable to find SeldaToPlayerView with such id: $videoId")
        }
    }

    /**
     * Returns one composite that holds every subscription below, so disposing it stops them all at
     * once.
     */
    @VisibleForTesting
    fun bindEvents(
        events: Observable<PlayerEvent>,
        sourceModel: VideoPlayerModel,
    ): io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.CompositeDisposable().apply {
        // Only errors raised while in fullscreen make it try to return.
        events
            .ofType(ErrorEvent::class.java)
            .filter { it.playerState.playerMode == ViewMode.FULLSCREEN }
            .subscribe(
                {
                    try {
                        returnFromFullscreen()
                    } catch (exception: FullscreenUnavailableException) {
                        timber.log.Timber.e(exception)
                    }
                },
                timber.log.Timber::e
            ).addTo(this)

        // reset ends in release, which clears disposables and with them this whole composite, so
        // no later events are handled here.
        events
            .ofType(FloatingModeExitClickEvent::class.java)
            .subscribe(
                { reset() },
                timber.log.Timber::e
            ).addTo(this)

        // The same click toggles, and the mode in the event decides the direction. A missing
        // player is logged, not thrown, so the subscription stays for later clicks.
        events
            .ofType(FullscreenClickEvent::class.java)
            .subscribe(
                { event ->
                    try {
                        if (event.playerState.playerMode == ViewMode.FULLSCREEN) {
                            returnFromFullscreen()
                        } else {
                            enterFullscreen()
                        }
                    } catch (exception: FullscreenUnavailableException) {
                        timber.log.Timber.e(exception)
                    }
                },
                timber.log.Timber::e
            ).addTo(this)

        // Each progress event moves the watched-seconds counter forward.
        events
            .ofType(ProgressEvent::class.java)
            .subscribe(
                { syncTimeOffset() },
                timber.log.Timber::e
            ).addTo(this)

        // Play, pause, mute and unmute rebuild the PiP controls only while the state is in PIP
        // mode, so the controls match the new playing or muted state.
        Observable
            .merge(
                events.ofType(PlayEvent::class.java),
                events.ofType(PauseEvent::class.java),
                events.ofType(MuteEvent::class.java),
                events.ofType(UnmuteEvent::class.java)
            )
            .map(PlayerEvent::playerState)
            .filter { it.playerMode == ViewMode.PIP }
            .map(pipActionsProvider::buildControls)
            .subscribe(
                { setPipActions(it) },
                timber.log.Timber::e
            ).addTo(this)

        // Every event except first-frame is tracked, progress events included, each paired with
        // the model passed in.
        val seldaToPlayerTrackingEvents = events
            .filter { it !is FirstFrameEvent }
            .map { createTrackingEvent(it, sourceModel) }

        val videoWidgetSeldaToPlayerProgressEvents = seldaToPlayerTrackingEvents
            .filter { it.seldaToPlayerEvent is ProgressEvent }
            .map { it as SeldaToPlayerTrackingEvent<ProgressEvent> }

        videoPlayerTrackingEventDispatcher.subscribeToSeldaToPlayerEvents(
            events = seldaToPlayerTrackingEvents,
            metadata = null,
        ).addTo(this)

        videoPlayerTrackingEventDispatcher.subscribeToLiveProgress(
            events = videoWidgetSeldaToPlayerProgressEvents,
            metadata = null,
        ).addTo(this)
    }

    // A jump of more than one second since the last sync is skipped instead of counted as played time.
    @VisibleForTesting
    fun syncTimeOffset() {
        val previousOffset = timeOffset
        val currentTime = timeProvider.now().toInt()
        val elapsedTime = currentTime - lastSyncTime
        val adjustedTime = elapsedTime - previousOffset

        // Example: base 100, offset 5, now 106 gives elapsed 6 and adjusted 1, so the offset
        // becomes 6. Later, now 110 gives elapsed 10 and adjusted 4, so the base moves to 104 and
        // the offset stays at 6.
        if (adjustedTime > 1) {
            lastSyncTime += adjustedTime
            timeOffset = elapsedTime - adjustedTime
        } else {
            timeOffset = elapsedTime
        }
    }

    private fun emitFullscreenLayout(playerView: SeldaToPlayerView) {
        actionSubject.onNext(
            FloatingPlayerAddViewToFullscreenContainerAction(
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ),
                view = playerView
            )
        )
    }

    private fun releaseSession() {
        // remove detaches the callback from whatever dispatcher it was added to.
        pipSession?.remove()
        pipSession = null
    }

    fun isAttached(): Boolean = playerViewModel != null

    /**
     * Floating needs an attached presenter, device PiP support and FLOATING as the current mode,
     * all three together.
     */
    fun isFloating(): Boolean = isAttached() &&
            pipFeatureChecker.isPictureInPictureSupported() &&
            playerViewModel?.getPlayerState()?.playerMode == ViewMode.FLOATING

    fun getSourceModel(): VideoPlayerModel? = sourceModel

    /** Closing the floating player is what its exit button does: see reset(). */
    fun close() = reset()

    /**
     * PiP may be entered only from floating mode.
     */
    fun canEnterPipMode(): Boolean = isFloating()

    /** The actions of getPipActions(), none while no player is attached. */
    @get:JvmName("pipActionList")
    val pipActions: List<PipAction> get() = getPipActions().orEmpty()

    /**
     * Null when no presenter is attached or it reports no state.
     */
    fun getPipActions(): List<PipAction>? =
        playerViewModel?.getPlayerState()?.let { state ->
            pipActionsProvider.buildControls(state)
        }

    /**
     * Thrown by the fullscreen methods; the back callback and the event subscriptions catch it and
     * log it.
     */
    class FullscreenUnavailableException(message: String) : Exception(message)

    /**
     * Thrown only by attachPlayer.
     */
    class PlayerUnavailableException(message: String) : Exception(message)

    companion object
}
