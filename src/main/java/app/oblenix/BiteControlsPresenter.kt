/*
 * Drives one bite's video player and its controls overlay with RxJava. Control events arrive
 * through a content-event subject that is handed to the controls view, and player events arrive
 * from the attached player view. Each stream is split into per-type subscriptions that update one
 * shared mutable PlayerState, call the player, refresh the controls view and forward app-level
 * events to eventSubject. The view layer reads the action, error-layout, image and loading streams
 * on the UI scheduler. Player calls do nothing until attachPlayerView sets a player, and do
 * nothing again after release.
 */
package app.oblenix

import androidx.annotation.VisibleForTesting
import androidx.media3.common.PlaybackException
import cydevo.presenter.DialogCallback
import app.seldato.model.CaptionsCueModel
import player.actions.PlayerEvent as CydeVoControlsEvent
import player.actions.PausePressed as PauseClicked
import player.actions.PlayPressed as PlayClicked
import player.actions.SubtitlesClicked
import player.actions.VolumeClicked
import app.extensions.addTo
import app.bites.factory.BitesControlsViewModelFactory
import app.crop.ImageModel
import app.resources.ImageUrlBuilder
import app.bites.model.CydeVoBiteModel
import app.bites.model.PlayerState
import app.oblenix.BiteView
import player.PlayerEventWrapper as ExoPlayerEvent
import player.PlayerViewModelEvent as PlayerViewEvent
import player.PlayerViewModel
import playback.events.ExoPlayerIsPlayingChangedEvent as IsPlayingChangedEvent
import playback.events.ExoPlayerMediaItemTransitionEvent as PlayRequestedEvent
import playback.events.PlayerEvent as PlaybackStateChangedEvent
import playback.events.PlaybackErrorEvent as PlayerErrorEvent
import playback.events.PlayerEvent
import playback.events.ExoPlayerProgressEvent as ProgressEvent
import playback.events.FirstFrameRenderedEvent as RenderedFirstFrameEvent
import playback.events.ExoPlayerVolumeChangedEvent as VolumeChangedEvent
import app.oblenix.BiteControlsEvent as ControlsEventReceived
import app.oblenix.BiteView as BiteContract
import app.oblenix.CydeVoObleNixStateChangedByUserEvent as VolumeStateChangedEvent
import app.oblenix.ObleNixAction as ViewAction
import app.oblenix.VideoErrorEvent as PlaybackErrorEvent
import app.oblenix.VideoProgressEvent as ProgressChangedEvent
import app.oblenix.VideoRepeatEvent as PlaybackEndedEvent
import app.oblenix.VideoStartedEvent as PlaybackReadyEvent
import app.oblenix.ViewStateChangedEvent as ReadyControlEvent
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsPresenter as BiteControlsView
import player.LoopingPlayerView as BitePlayerView
import bites.share.CydeVoErrorMapper
import bites.share.JwPlayerManifestUrlProvider
import media.captions.CaptionsFetcher
import ch.blick.news.cydevo.ui.error.CydeVoErrorView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class BiteControlsPresenter(
    private val cydeVoControlsViewModelFactory: BitesControlsViewModelFactory,
    private val cydeVoErrorLayoutProvider: CydeVoErrorMapper,
    private val cydeVoVideoUrlProvider: JwPlayerManifestUrlProvider,
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<in BiteEvent>,
    private val fetchCaptionsCueModelsByVideoIdUseCase: CaptionsFetcher,
    private val imageUrlProvider: ImageUrlBuilder,
    val model: CydeVoBiteModel,
    private val uiScheduler: Scheduler,
) : DialogCallback {

    /**
     * Built from contentEventSubject, so every event the controls view emits reaches the
     * subscription set up in init.
     */
    val controlsView: BiteControlsView by lazy {
        cydeVoControlsViewModelFactory.create(contentEventSubject, model)
    }
    /**
     * Null when the model has no image or the builder returns null; the URL is requested at the
     * 9:16 ratio.
     */
    val imageUrl: String? by lazy { model.image?.let(::buildImageUrlFor) }
    /**
     * One mutable object read and written by every subscription below. It starts not playing, with
     * subtitles DISABLED and volume OFF.
     */
    val viewState: PlayerState by lazy { createInitialViewState() }
    private val actionSubject: Subject<ViewAction> by lazy { PublishSubject.create() }
    private val contentEventSubject: Subject<Any> by lazy { PublishSubject.create() }
    private val viewDisposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Seeded with the no-error layout, so a new subscriber gets a value at once and the view
     * starts without an error.
     */
    private val errorLayoutSubject: Subject<BiteContract.ErrorLayout> by lazy {
        BehaviorSubject.createDefault(errorLayoutFor(error = null))
    }
    private val isImageVisibleSubject: Subject<Boolean> by lazy { PublishSubject.create() }
    /**
     * A BehaviorSubject, so isLoadingShowing can read the last emitted value.
     */
    private val isLoadingVisibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create() }
    /**
     * Kept apart from viewDisposables, so release can drop player-side subscriptions and pending
     * hide timers while control subscriptions stay alive.
     */
    private val playerViewDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    val videoUrl by lazy { cydeVoVideoUrlProvider.getManifestUrl(model.video.id) }

    /**
     * Null before attachPlayerView and after release; every player call uses ?. and is skipped
     * while null.
     */
    private var player: PlayerViewModel? = null
    /**
     * Null means captions were never fetched; an empty list means they were fetched and none
     * exist, which resolves to DISABLED.
     */
    private var captionsCueModels: List<CaptionsCueModel>? = null
    /**
     * Remembered so a caption fetch that finishes later can still honour the last requested
     * preference.
     */
    private var preferredSubtitlesState: PlayerState.SubtitlesState? = null

    /**
     * Subscribes at construction because contentEventSubject is a PublishSubject: control events
     * emitted before a subscriber exists would be lost.
     */
    init {
        observeControlsEvents(contentEvents()).addTo(viewDisposables)
    }

    fun observeActions(): Observable<ViewAction> = actionSubject.observeOn(uiScheduler)

    fun observeErrorLayout(): Observable<BiteContract.ErrorLayout> = errorLayoutSubject.observeOn(uiScheduler)

    fun observeImageVisible(): Observable<Boolean> = isImageVisibleSubject.observeOn(uiScheduler)

    fun observeLoadingVisible(): Observable<Boolean> = isLoadingVisibleSubject.observeOn(uiScheduler)

    /**
     * Subscribes to player events before emitting PlayerViewAction, so no event from the newly
     * attached view is missed.
     */
    fun attachPlayerView(playerView: BitePlayerView) {
        player = playerView.getViewModel()
        val events = playerView.getViewModel().events().observeOn(computationScheduler)
        observePlayerViewEvents(events).addTo(playerViewDisposable)
        actionSubject.onNext(PlayerViewAction(playerView))
    }

    /**
     * Clears any error and shows the spinner before loading. The load is skipped if no player is
     * attached.
     */
    fun showControls() {
        hideError()
        showLoading()
        controlsView.showPlaying(false)
        player?.load(videoUrl)
    }

    /**
     * Shows the controls now and hides them after durationInMs (default 5000). The timer sits in
     * playerViewDisposable, so release cancels a pending hide.
     */
    @VisibleForTesting
    fun hideControlsAfter(durationInMs: Long = 5000L) {
        controlsView.showControls()
        Single.timer(durationInMs, TimeUnit.MILLISECONDS, computationScheduler)
            .subscribe({ controlsView.hideControls() }, Timber::e)
            .addTo(playerViewDisposable)
    }

    /**
     * Fetches only when nothing is stored; an empty list counts as fetched. Two calls made before
     * the first result both fetch.
     */
    fun loadCaptionsIfNeeded() {
        if (captionsCueModels == null) {
            fetchCaptionsCueModels(model.video.id).addTo(viewDisposables)
        }
    }

    /**
     * Subtitle and volume states are applied before loading. The controls auto-hide only when the
     * model has a non-blank description.
     */
    fun apply(preferredSubtitlesState: PlayerState.SubtitlesState, preferredVolumeState: PlayerState.VolumeState) {
        showLoading()
        controlsView.showPlaying(false)
        applySubtitlesState(preferredSubtitlesState = preferredSubtitlesState)
        applyVolumeState(preferredVolumeState = preferredVolumeState)
        player?.load(videoUrl)

        if (!model.description.isNullOrBlank()) {
            hideControlsAfter()
        }
    }

    fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    fun showImage() {
        isImageVisibleSubject.onNext(true)
    }

    fun hideImage() {
        isImageVisibleSubject.onNext(false)
    }

    fun hideError() {
        errorLayoutSubject.onNext(errorLayoutFor(error = null))
    }

    /**
     * False before any show or hide call, because the subject then has no value.
     */
    private fun isLoadingShowing(): Boolean = isLoadingVisibleSubject.value ?: false

    /**
     * Bounds are strict. With a cue from 1000 to 3000, time 2000 returns its text, while 1000 and
     * 3000 return null. On overlap the first cue in the list wins.
     */
    fun captionTextAt(timeInMs: Long): String? {
        return captionsCueModels
            .orEmpty()
            .firstOrNull { cue -> cue.startTimeInMs < timeInMs && cue.endTimeInMs > timeInMs }
            ?.captions
    }

    /**
     * DISABLED maps to itself, so a click can never turn on subtitles when no cues exist.
     */
    fun toggledSubtitlesState(currentState: PlayerState): PlayerState.SubtitlesState {
        return when (currentState.subtitles) {
            PlayerState.SubtitlesState.DISABLED -> PlayerState.SubtitlesState.DISABLED
            PlayerState.SubtitlesState.OFF -> PlayerState.SubtitlesState.ON
            PlayerState.SubtitlesState.ON -> PlayerState.SubtitlesState.OFF
        }
    }

    fun toggledVolumeState(currentState: PlayerState): PlayerState.VolumeState {
        return when (currentState.volume) {
            PlayerState.VolumeState.OFF -> PlayerState.VolumeState.ON
            PlayerState.VolumeState.ON -> PlayerState.VolumeState.OFF
        }
    }

    /**
     * Stores the preference even when it resolves to DISABLED. Example: ON with no cues yet
     * disables subtitles now, and once the fetch returns cues, fetchCaptionsCueModels turns them
     * ON.
     */
    fun applySubtitlesState(preferredSubtitlesState: PlayerState.SubtitlesState) {
        this.preferredSubtitlesState = preferredSubtitlesState

        when (resolveSubtitlesState(captionsCueModels, preferredSubtitlesState)) {
            PlayerState.SubtitlesState.DISABLED -> disableSubtitles()
            PlayerState.SubtitlesState.OFF -> turnOffSubtitles()
            PlayerState.SubtitlesState.ON -> enableSubtitles()
        }
    }

    fun applyVolumeState(preferredVolumeState: PlayerState.VolumeState) {
        when (preferredVolumeState) {
            PlayerState.VolumeState.OFF -> muteVolume()
            PlayerState.VolumeState.ON -> unmuteVolume()
        }
        controlsView.setVolumeState(preferredVolumeState)
    }

    /**
     * Pauses playback and marks the state as not playing.
     */
    fun hideControls() {
        viewState.isPlaying = false
        player?.pause()
    }

    fun play() {
        viewState.isPlaying = true
        player?.play()
    }

    fun setCaptionsCueModels(captionsCueModels: List<CaptionsCueModel>?) {
        this.captionsCueModels = captionsCueModels
    }

    /**
     * Disposes both containers. Later addTo calls on them dispose the new subscription at once, so
     * the presenter cannot be reused after this.
     */
    override fun onConfirmed() {
        viewDisposables.dispose()
        playerViewDisposable.dispose()
    }

    fun showError(error: PlaybackException) {
        errorLayoutSubject.onNext(errorLayoutFor(error = error))
    }

    /**
     * Uses clear instead of dispose, so a later attachPlayerView can add subscriptions again. The
     * view then returns to idle with the poster image and no error.
     */
    fun release() {
        player?.release()
        player = null
        playerViewDisposable.clear()
        actionSubject.onNext(ObleNixIdle)
        showImage()
        hideError()
    }

    @VisibleForTesting
    fun observeControls(events: Observable<CydeVoControlsEvent>): Disposable {
        val disposables = CompositeDisposable()

        events
            .map { ControlsEventReceived(it, this) }
            .subscribe(eventSubject::onNext, Timber::e)
            .addTo(disposables)

        // Pause clicks are ignored unless the state says playing.
        events
            .ofType(PauseClicked::class.java)
            .filter { viewState.isPlaying }
            .subscribe({ hideControls() }, Timber::e)
            .addTo(disposables)

        events
            .ofType(PlayClicked::class.java)
            .subscribe({ play() }, Timber::e)
            .addTo(disposables)

        // The new state comes from the current viewState and is dispatched before it is applied.
        // Example: OFF yields ON, an ON event goes out, then enableSubtitles runs. DISABLED is
        // dispatched but changes nothing.
        events
            .ofType(SubtitlesClicked::class.java)
            .map { toggledSubtitlesState(viewState) }
            .doOnNext(::dispatchSubtitlesStateChanged)
            .subscribe({ newState ->
                when (newState) {
                    PlayerState.SubtitlesState.OFF -> turnOffSubtitles()
                    PlayerState.SubtitlesState.ON -> enableSubtitles()
                    PlayerState.SubtitlesState.DISABLED -> Unit
                }
            }, Timber::e)
            .addTo(disposables)

        events
            .ofType(VolumeClicked::class.java)
            .map { toggledVolumeState(viewState) }
            .doOnNext(::dispatchVolumeStateChanged)
            .subscribe({ newState ->
                when (newState) {
                    PlayerState.VolumeState.OFF -> muteVolume()
                    PlayerState.VolumeState.ON -> unmuteVolume()
                }
            }, Timber::e)
            .addTo(disposables)

        return disposables
    }

    @VisibleForTesting
    fun observePlayerEvents(events: Observable<PlayerEvent>): Disposable {
        val disposables = CompositeDisposable()

        // On error: hide the spinner, mark not playing, push the mapped error layout, then log the
        // error as the onNext value.
        events
            .ofType(PlayerErrorEvent::class.java)
            .doOnNext { hideLoading() }
            .doOnNext { viewState.isPlaying = false }
            .map { it.error }
            .doOnNext(::showError)
            .subscribe(Timber::e, Timber::e)
            .addTo(disposables)

        // A separate subscription forwards the same error to eventSubject.
        events
            .ofType(PlayerErrorEvent::class.java)
            .map { PlaybackErrorEvent(it.error, this) }
            .subscribe(eventSubject::onNext, Timber::e)
            .addTo(disposables)

        // The first rendered frame replaces the poster image and spinner with video.
        events
            .ofType(RenderedFirstFrameEvent::class.java)
            .subscribe({
                hideImage()
                hideLoading()
            }, Timber::e)
            .addTo(disposables)

        // State and the ready event update on every change. The play/pause display updates only
        // after the spinner is hidden, which only the first frame or an error does.
        events
            .ofType(IsPlayingChangedEvent::class.java)
            .doOnNext { viewState.isPlaying = it.isPlaying }
            .doOnNext { dispatchReadyControlEvent() }
            .filter { !isLoadingShowing() }
            .subscribe({ event ->
                if (event.isPlaying) {
                    controlsView.showPlaying(true)
                } else {
                    controlsView.showPaused(true)
                }
            }, Timber::e)
            .addTo(disposables)

        // An ended state is reported as a repeat event; ready is reported as a started event
        // below.
        events
            .ofType(PlaybackStateChangedEvent::class.java)
            .filter { it.isEnded }
            .map { PlaybackEndedEvent(this) }
            .subscribe(eventSubject::onNext, Timber::e)
            .addTo(disposables)

        events
            .ofType(PlaybackStateChangedEvent::class.java)
            .filter { it.isReady }
            .map { PlaybackReadyEvent(this) }
            .subscribe(eventSubject::onNext, Timber::e)
            .addTo(disposables)

        // throttleLatest sends at most one progress update per 1000 ms and keeps the latest one.
        // Position and duration are narrowed with toInt.
        events
            .ofType(ProgressEvent::class.java)
            .throttleLatest(1000L, TimeUnit.MILLISECONDS, computationScheduler)
            .subscribe({ progress ->
                controlsView.updateProgress(progress.position.toInt(), progress.duration.toInt())
            }, Timber::e)
            .addTo(disposables)

        // Unthrottled, so captions follow each progress event, but only while subtitles are ON.
        events
            .ofType(ProgressEvent::class.java)
            .filter { viewState.subtitles == PlayerState.SubtitlesState.ON }
            .map { it.position }
            .subscribe({ position ->
                val caption = captionTextAt(position)
                if (caption.isNullOrBlank()) {
                    controlsView.clearCaption()
                } else {
                    controlsView.showCaption(caption)
                }
            }, Timber::e)
            .addTo(disposables)

        events
            .ofType(ProgressEvent::class.java)
            .map { ProgressChangedEvent(it.position, this) }
            .subscribe(eventSubject::onNext, Timber::e)
            .addTo(disposables)

        // A media item transition starts playback.
        events
            .ofType(PlayRequestedEvent::class.java)
            .subscribe({ play() }, Timber::e)
            .addTo(disposables)

        // Keeps the controls in sync with volume changes made on the player itself. 0f means OFF,
        // and any other value, such as 0.3f, means ON.
        events
            .ofType(VolumeChangedEvent::class.java)
            .subscribe({ event ->
                if (event.volume == 0f) {
                    val volumeState = PlayerState.VolumeState.OFF
                    controlsView.setVolumeState(volumeState)
                    viewState.volume = volumeState
                } else {
                    val volumeState = PlayerState.VolumeState.ON
                    controlsView.setVolumeState(volumeState)
                    viewState.volume = volumeState
                }
            }, Timber::e)
            .addTo(disposables)

        return disposables
    }

    @VisibleForTesting
    fun fetchCaptionsCueModels(videoId: String): Disposable {
        return fetchCaptionsCueModelsByVideoIdUseCase.fetchCaptions(videoId)
            .doOnSuccess { setCaptionsCueModels(it) }
            .map { resolveSubtitlesState(it, preferredSubtitlesState) }
            .subscribe({
                viewState.subtitles = it
                controlsView.setSubtitlesState(it)
            }, Timber::e)
    }

    fun resolveSubtitlesState(
        captionsCueModels: List<CaptionsCueModel>?,
        preferredSubtitlesState: PlayerState.SubtitlesState?,
    ): PlayerState.SubtitlesState {
        // Null or empty cues force DISABLED whatever the preference.
        if (captionsCueModels.isNullOrEmpty()) {
            return PlayerState.SubtitlesState.DISABLED
        }

        // Only an explicit ON stays ON; a null or OFF preference gives OFF.
        return if (preferredSubtitlesState == PlayerState.SubtitlesState.ON) {
            PlayerState.SubtitlesState.ON
        } else {
            PlayerState.SubtitlesState.OFF
        }
    }

    fun unmuteVolume() {
        viewState.volume = PlayerState.VolumeState.ON
        // Full volume is 1f; muteVolume uses 0f. The VolumeChangedEvent that follows maps these
        // back to ON and OFF.
        player?.setVolume(1f)
    }

    fun muteVolume() {
        viewState.volume = PlayerState.VolumeState.OFF
        player?.setVolume(0f)
    }

    fun disableSubtitles() {
        viewState.subtitles = PlayerState.SubtitlesState.DISABLED
        controlsView.setSubtitlesState(PlayerState.SubtitlesState.DISABLED)
        // Clears the visible caption, so no stale text stays on screen; turnOffSubtitles does the
        // same.
        controlsView.clearCaption()
    }

    /**
     * No caption is drawn here; the next progress event shows one.
     */
    fun enableSubtitles() {
        viewState.subtitles = PlayerState.SubtitlesState.ON
        controlsView.setSubtitlesState(PlayerState.SubtitlesState.ON)
    }

    fun turnOffSubtitles() {
        viewState.subtitles = PlayerState.SubtitlesState.OFF
        controlsView.setSubtitlesState(PlayerState.SubtitlesState.OFF)
        controlsView.clearCaption()
    }

    /**
     * Null when the mapper has no layout for the error code.
     */
    fun getErrorLayout(error: PlaybackException): CydeVoErrorView.Layout? {
        return cydeVoErrorLayoutProvider.createErrorState(error.errorCode)
    }

    fun hasErrorLayout(errorLayout: CydeVoErrorView.Layout?): Boolean {
        return errorLayout != null
    }

    /**
     * Control events are handled on the computation scheduler, not the caller's thread.
     */
    private fun contentEvents(): Observable<Any> = contentEventSubject.observeOn(computationScheduler)

    private fun observeControlsEvents(events: Observable<Any>): Disposable {
        return observeControls(events.ofType(CydeVoControlsEvent::class.java))
    }

    /**
     * Only wrapped player events are unwrapped and passed on; other view-model events are dropped.
     */
    private fun observePlayerViewEvents(events: Observable<PlayerViewEvent>): Disposable {
        val exoPlayerEvents = events
            .ofType(ExoPlayerEvent::class.java)
            .map { it.event }
        return observePlayerEvents(exoPlayerEvents)
    }

    private fun dispatchReadyControlEvent() {
        eventSubject.onNext(ReadyControlEvent(this))
    }

    private fun dispatchSubtitlesStateChanged(state: PlayerState.SubtitlesState) {
        eventSubject.onNext(SubtitlesStateChangedEvent(state, this))
    }

    private fun dispatchVolumeStateChanged(state: PlayerState.VolumeState) {
        eventSubject.onNext(VolumeStateChangedEvent(state, this))
    }

    private fun createInitialViewState(): PlayerState {
        return PlayerState(false, PlayerState.SubtitlesState.DISABLED, PlayerState.VolumeState.OFF)
    }

    private fun buildImageUrlFor(image: ImageModel): String? {
        return imageUrlProvider.buildImageUrl(image, ImageModel.AspectRatio.NINE_SIXTEEN, null)
    }

    /**
     * A null error gives ErrorLayout(null, false), the no-error state used as the seed and by
     * hideError.
     */
    private fun errorLayoutFor(error: PlaybackException?): BiteContract.ErrorLayout {
        val errorLayout = error?.let(::getErrorLayout)
        return BiteContract.ErrorLayout(errorLayout, hasErrorLayout(errorLayout = errorLayout))
    }

    /**
     * Lets other code emit state-changed events on behalf of a given presenter without reaching
     * its private dispatch methods.
     */
    companion object {
        fun emitSubtitlesStateFor(presenter: BiteControlsPresenter, state: PlayerState.SubtitlesState) =
            presenter.dispatchSubtitlesStateChanged(state)

        fun emitVolumeStateFor(presenter: BiteControlsPresenter, state: PlayerState.VolumeState) =
            presenter.dispatchVolumeStateChanged(state)
    }
}
