/*
 * Loads one video into a player bridge and turns the bridge's raw playback, ad, cast and graphics
 * events into updates of a single mutable PlayerState, the controls, error, graphics and
 * ad-controls view models, and a stream of PlayerEvents that each carry a copy of that state.
 * Control flows in from three directions: the bridge's events (handled on uiScheduler), clicks
 * from the controls, error and recommendations view models, and public calls from the host such as
 * startPlayback, play, the mode changes and release. View-side effects (keep screen on, unmute
 * call to action, recommendations view model) leave through actionsSubject, and the spinner and
 * floating close button through two BehaviorSubjects. startPlayback must run before playback, and
 * release ends the presenter for good, while stopMedia leaves it reusable.
 */
package app.seldato.player

import ads.controls.AdControlsPresenter
import app.captions.CaptionsCueSource
import app.captions.MetadataCueSource
import app.di.RecommendationsViewModelFactory
import app.di.ResourceViewModelFactory
import app.events.AppEvent
import app.extensions.addTo
import app.events.ControlsFloatingModeEnterClickEvent
import app.events.ControlsSeekBarStartTrackingEvent
import app.events.ControlsSeekBarStopTrackingEvent
import app.events.ExitFullscreenEvent
import app.events.FullscreenEvent
import app.events.MuteEvent
import app.events.PauseEvent
import app.events.PlayEvent
import app.events.ReplayEvent
import app.events.StopEvent
import app.events.UnmuteEvent
import app.resources.ResourceProvider
import app.player.settings.PlayerSettings
import app.seldato.model.CaptionsCueModel
import app.seldato.model.ErrorInfo
import app.seldato.model.MediaModel
import app.seldato.model.PlayerState
import app.seldato.model.RecommendationsShownReason
import app.seldato.model.SeldaToRecommendationModel
import app.seldato.model.SeldaToRecommendationsModel
import app.seldato.model.TimedCue
import app.seldato.model.VideoType
import app.seldato.model.ViewMode
import ch.blick.news.fr.R
import ch.blick.news.seldato.ui.controls.ControlsViewModel
import ch.blick.news.seldato.ui.error.VideoErrorPresenter
import ch.blick.news.seldato.ui.graphics.GraphicsPresenter
import ch.blick.news.seldato.ui.recommendations.RecommendationsSnapController
import cydevo.media.MediaRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl
import player.bridge.PlayerEventBridge
import player.chapter.geoblock.ChapterAction
import player.chapter.geoblock.ChapterGeoBlockController
import player.chapter.geoblock.ChapterGeoBlockedAction
import player.chapter.geoblock.PlayerErrorAction
import player.event.PlayerAdTimeEvent
import player.event.PlayerBufferEvent
import player.event.PlayerCastEvent
import player.event.PlayerEndedEvent
import player.event.PlayerFailedEvent
import player.event.PlayerFirstFrameEvent
import player.event.PlayerGfxFrameEvent
import player.event.PlayerMuteEvent
import player.event.PlayerPausedEvent
import player.event.PlayerPlayingEvent
import player.event.PlayerSkippedEvent
import player.event.PlayerStartedEvent
import player.event.PlayerStoppedEvent
import player.event.PlayerTimeEvent
import player.event.PlayerWarningEvent
import player.ui.config.ControlBarStyleProvider
import player.ui.config.ErrorTextSizes
import player.ui.config.PlayerControlsDimens
import player.ui.config.RecommendationsLayoutProvider
import events.RecommendationsResetEvent
import recommendations.event.RecommendationsClickEvent
import recommendations.event.RecommendationsImpressionEvent
import text.cue.CueCache
import text.cue.CueParser
import text.cue.ErrorCodeMapper
import timber.log.Timber
import tvplayer.events.PlayerEvent
import tvplayer.events.SeldaToPlayerAdEndedEvent
import tvplayer.events.SeldaToPlayerAdErrorEvent
import tvplayer.events.SeldaToPlayerAdSkippedEvent
import tvplayer.events.SeldaToPlayerAdStartedEvent
import tvplayer.events.SeldaToPlayerCaptionDisabledEvent
import tvplayer.events.SeldaToPlayerCaptionEnabledEvent
import tvplayer.events.SeldaToPlayerEndEvent
import tvplayer.events.SeldaToPlayerErrorEvent
import tvplayer.events.SeldaToPlayerFirstFrameEvent
import tvplayer.events.SeldaToPlayerFloatingModeEnterClickEvent
import tvplayer.events.SeldaToPlayerFloatingModeExitClickEvent
import tvplayer.events.SeldaToPlayerFullscreenClickEvent
import tvplayer.events.SeldaToPlayerMuteEvent
import tvplayer.events.SeldaToPlayerPauseEvent
import tvplayer.events.SeldaToPlayerPlayEvent
import tvplayer.events.SeldaToPlayerProgressEvent
import tvplayer.events.SeldaToPlayerRecommendationsClickEvent
import tvplayer.events.SeldaToPlayerRecommendationsImpressionEvent
import tvplayer.events.SeldaToPlayerRecommendationsCloseEvent
import tvplayer.events.SeldaToPlayerReloadClickEvent
import tvplayer.events.SeldaToPlayerUnmuteCtaClickEvent
import tvplayer.events.SeldaToPlayerUnmuteCtaImpressionEvent
import tvplayer.events.SeldaToPlayerUnmuteEvent
import java.util.concurrent.TimeUnit

/**
 * Drives one SeldaTo (TV) player: loads the media for the settings' video id into the player
 * bridge, keeps the [PlayerState] up to date from the player's events, feeds the controls, error,
 * graphics, ad controls and recommendations view models, and republishes everything that happens
 * as [PlayerEvent]s for tracking, picture-in-picture and the hosting widget.
 */
class SeldaToPlayerPresenter internal constructor(
    private val chapterGeoBlockController: ChapterGeoBlockController,
    private val captionsStyleProvider: ControlBarStyleProvider,
    private val cueCache: CueCache,
    private val computationScheduler: Scheduler,
    private val controlsDimens: PlayerControlsDimens,
    private val controlsViewModel: ControlsViewModel,
    private val errorCodeMapper: ErrorCodeMapper,
    private val errorTextSizes: ErrorTextSizes,
    private val errorViewModel: VideoErrorPresenter,
    private val captionsCueSource: CaptionsCueSource,
    private val metadataCueSource: MetadataCueSource,
    private val graphicsViewModel: GraphicsPresenter,
    private val imaControlsViewModelFactory: ResourceViewModelFactory,
    private val ioScheduler: Scheduler,
    private val mediaRepository: MediaRepository,
    private val playerSettings: PlayerSettings,
    val playerViewModel: PlayerEventBridge,
    private val recommendationsLayoutProvider: RecommendationsLayoutProvider,
    private val recommendationsViewModelFactory: RecommendationsViewModelFactory,
    private val resourcesProvider: ResourceProvider,
    private val textTrackMapper: CueParser,
    private val uiScheduler: Scheduler,
) {

    /**
     * Three subscription groups with different lifetimes: disposables holds the event
     * subscriptions made in init and lives until release, mediaDisposables holds the media fetch
     * and cue loads and is cleared on every start or stopMedia, and recommendationsDisposables
     * holds the current recommendations view model's events and is cleared when a new set arrives.
     */
    private val disposables = CompositeDisposable()
    private val mediaDisposables = CompositeDisposable()
    private val recommendationsDisposables = CompositeDisposable()

    /**
     * PublishSubjects deliver only to current subscribers, so an event or action emitted before
     * the host subscribes is not replayed.
     */
    private val eventsSubject: Subject<PlayerEvent> = PublishSubject.create()
    private val actionsSubject: Subject<SeldaToPlayerViewModelAction> = PublishSubject.create()
    /**
     * BehaviorSubjects start at false and replay the latest value, so a view that subscribes late
     * still learns whether the spinner or the floating close button should show.
     */
    private val progressBarVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val floatingExitVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * The one live state object, mutated in place by every handler; callers and listeners only
     * ever get copies of it. The starting values come from the settings, for example a player
     * without autoplay starts with wasPausedBeforeStart true, which keeps resume from playing it
     * until play has been called, and a missing media id leaves jwVideoId empty.
     */
    private val playerState = PlayerState(
        areRecommendationsVisible = false,
        durationInMs = 0,
        headline = null,
        isCaptionsEnabled = playerSettings.areCaptionsEnabled,
        isCaptionsVisible = false,
        isCastActive = false,
        isControlsVisible = playerSettings.areControlsVisible,
        isInAdBreak = false,
        isMuted = playerSettings.isStartedMuted,
        isPlaying = false,
        isSeekBarTracking = false,
        jwVideoId = playerSettings.mediaId.orEmpty(),
        playerMode = ViewMode.INLINE,
        playheadInMs = playerSettings.startFromInMs,
        recommendationsShownReason = null,
        videoType = if (playerSettings.isLive) VideoType.LIVE_REGULAR else VideoType.VOD,
        wasInFloatingModeBeforeFullscreen = false,
        wasPausedBeforeStart = !playerSettings.isAutoplay,
        wasPlayingBeforeTracking = false,
        wasStarted = false,
    )

    // Mode in force before the player went to picture-in-picture, restored when it comes back.
    private var modeBeforePip: ViewMode = ViewMode.INLINE

    /**
     * Filled by loadCaptions and loadMetadata and read on every time event by showCuesAt; starting
     * new media does not empty them, they are only replaced when the new cues arrive or are found
     * in the cache.
     */
    private var captionsCues: List<CaptionsCueModel> = emptyList()
    private var metadataCues: List<TimedCue> = emptyList()
    /**
     * The metadata cue currently shown by showCuesAt, so that the graphics view model is only
     * called when the cue under the playhead changes.
     */
    private var shownMetadataCue: TimedCue? = null

    /**
     * Controls for ad playback; only a player with ads enabled has them.
     */
    val playerControls: AdControlsPresenter? =
        if (playerSettings.areAdsEnabled) imaControlsViewModelFactory.create() else null

    /**
     * The recommendations shown over the player; null until recommendations were handed over.
     */
    var recommendationsView: RecommendationsSnapController? = null
        /**
         * Only setRecommendations and release assign it, so the host can read the controller but
         * not swap it.
         */
        private set

    /**
     * True from a started ad event until the matching skipped or stopped event.
     */
    val isAdPlaying: Boolean get() = playerState.isInAdBreak

    /**
     * Player events for tracking and the hosting widget, carrying a copy of the state at the time
     * they happened.
     */
    val events: Observable<PlayerEvent> get() = eventsSubject.hide()

    /**
     * Property initializers and this block run in declaration order, so playerControls already
     * exists here while recommendationsView is still null and applyModeLayouts skips it. Bridge
     * events are moved to uiScheduler, so handlePlayerEvent and the state changes it makes happen
     * on that scheduler.
     */
    init {
        playerViewModel.getEvents()
            .observeOn(uiScheduler)
            .subscribe(::handlePlayerEvent, Timber::e)
            .addTo(disposables)
        // Controls clicks are routed by type in handleControlsEvent.
        controlsViewModel.observeEvents()
            .subscribe(::handleControlsEvent, Timber::e)
            .addTo(disposables)
        // Any event from the error view, whatever its content, leads to a reload.
        errorViewModel.events()
            .subscribe({ reload() }, Timber::e)
            .addTo(disposables)
        // Geo-blocking and chapter errors arrive as actions from the chapter controller.
        chapterGeoBlockController.getActions()
            .subscribe(::handleChapterAction, Timber::e)
            .addTo(disposables)
        // The chapter controller also watches the bridge's events itself; the disposable it
        // returns is kept with the other init subscriptions so release ends it too.
        chapterGeoBlockController.subscribeToPlayerEvents(playerViewModel.getEvents())
            .addTo(disposables)
        // Sizes, icons and text styles are set for the inline mode at once, before any mode change
        // happens.
        applyModeLayouts(playerState.playerMode)
    }

    /**
     * Accessors that hand the view layer the same view model instances this presenter drives.
     */
    internal fun controlsViewModel(): ControlsViewModel = controlsViewModel

    fun graphicsViewModel(): GraphicsPresenter = graphicsViewModel

    internal fun errorViewModel(): VideoErrorPresenter = errorViewModel

    /**
     * The same stream as events, under a method name.
     */
    fun playerEvents(): Observable<PlayerEvent> = events

    /**
     * Actions are moved to uiScheduler because their subscribers act on views.
     */
    fun actionEvents(): Observable<SeldaToPlayerViewModelAction> = actionsSubject.hide().observeOn(uiScheduler)

    fun progressBarSubject(): Observable<Boolean> = progressBarVisibleSubject.hide().observeOn(uiScheduler)

    fun floatingExitVisibility(): Observable<Boolean> = floatingExitVisibleSubject.hide().observeOn(uiScheduler)

    /**
     * A copy, so a caller cannot change the live state through the returned object.
     */
    fun getPlayerState(): PlayerState = playerState.copy()

    /**
     * The key the player view is registered under.
     */
    fun getPlayerMode(): String = playerState.jwVideoId

    /**
     * Fetches the media of the configured video and hands it to the player; the spinner shows
     * until the first frame or an error.
     */
    fun startPlayback() {
        // Without a media id nothing is fetched; the error view shows with the missing-media code
        // and no spinner is started.
        val mediaId = playerSettings.mediaId
        if (mediaId == null) {
            showError(ErrorInfo(MISSING_MEDIA_ERROR_CODE, "No media id to play."))
            return
        }
        // Clearing first drops any fetch or cue load still running for an earlier start, so its
        // result cannot land after the new one.
        mediaDisposables.clear()
        // The spinner stays up until a first frame, time or playing event, or an error, sets it
        // back to false.
        progressBarVisibleSubject.onNext(true)
        // Fetched on ioScheduler and handled on uiScheduler; a failure is logged and shown as the
        // media-loading error with the throwable's message, or an empty text when it has none.
        mediaRepository.fetchMedia(mediaId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(::onMediaLoaded) { throwable ->
                Timber.e(throwable)
                // showError also marks the state as not playing and emits an error event for
                // tracking.
                showError(ErrorInfo(MEDIA_LOADING_ERROR_CODE, throwable.message.orEmpty()))
            }
            .addTo(mediaDisposables)
    }

    /**
     * Order matters for later events: the headline is set before the bridge loads the media, so
     * events that follow carry it in their snapshots.
     */
    private fun onMediaLoaded(media: MediaModel) {
        playerState.headline = media.title
        playerViewModel.loadMedia(media, playerSettings)
        // Captions and metadata are only loaded when the media names a URL for them; otherwise the
        // previous cue lists stay as they are.
        media.captionsUrl?.let(::loadCaptions)
        media.metadataUrl?.let(::loadMetadata)
        // With autoplay the screen is kept on at once, since playback will start without a user
        // action.
        if (playerSettings.isAutoplay) {
            actionsSubject.onNext(KeepScreenOnAction)
        }
    }

    /**
     * A cache hit skips the network; the captions button is shown only when the list has at least
     * one cue, so an empty caption file hides it.
     */
    private fun loadCaptions(url: HttpUrl) {
        val cached = cueCache.getCaptionsCues(url)
        if (cached != null) {
            captionsCues = cached
            controlsViewModel.setCaptionsButtonVisible(cached.isNotEmpty())
            return
        }
        // Results arrive on computationScheduler; they are stored in the cache under the URL so a
        // reload of the same media can reuse them. A failed load is only logged and leaves the
        // captions button as it was.
        captionsCueSource.loadCaptionsCues(url)
            .observeOn(computationScheduler)
            .subscribe({ cues ->
                cueCache.putCaptionsCues(url, cues)
                captionsCues = cues
                controlsViewModel.setCaptionsButtonVisible(cues.isNotEmpty())
            }, Timber::e)
            .addTo(mediaDisposables)
    }

    /**
     * Same cache-first path as loadCaptions, without any button to update.
     */
    private fun loadMetadata(url: HttpUrl) {
        val cached = cueCache.getMetadataCues(url)
        if (cached != null) {
            metadataCues = cached
            return
        }
        metadataCueSource.loadMetadataCues(url)
            .observeOn(computationScheduler)
            .subscribe({ cues ->
                cueCache.putMetadataCues(url, cues)
                metadataCues = cues
            }, Timber::e)
            .addTo(mediaDisposables)
    }

    /**
     * Clearing wasPausedBeforeStart marks the video as wanted by the user, which lets a later
     * resume continue it.
     */
    fun play() {
        playerState.wasPausedBeforeStart = false
        playerViewModel.play()
    }

    /**
     * The paused state itself is recorded when the bridge reports PlayerPausedEvent, not here.
     */
    fun pause() {
        playerViewModel.pause()
    }

    /**
     * Continues playback only if the video was playing when it was paused from outside.
     */
    fun resume() {
        // wasStarted is only set by the first frame and cleared by stopMedia, so a video that
        // never showed a frame or was unloaded is not resumed.
        if (playerState.wasStarted && !playerState.wasPausedBeforeStart) {
            playerViewModel.play()
        }
    }

    /**
     * Unlike stopMedia, the media subscriptions and the started flag are kept.
     */
    fun stop() {
        playerViewModel.stop()
        actionsSubject.onNext(ClearKeepScreenOnAction)
    }

    /**
     * Stops and unloads the current media but keeps the presenter usable for a later start.
     */
    fun stopMedia() {
        // Clearing (not disposing) the media group keeps it usable for the next startPlayback;
        // resetting wasStarted stops resume from playing the unloaded media.
        mediaDisposables.clear()
        playerViewModel.stop()
        playerState.isPlaying = false
        playerState.wasStarted = false
        actionsSubject.onNext(ClearKeepScreenOnAction)
    }

    /** Plays (the picture-in-picture play control) and shows the controls. */
    fun showControlsFull() {
        // play also clears wasPausedBeforeStart, so resume works afterwards.
        play()
        showControls()
    }

    /** Pauses (the picture-in-picture pause control) and shows the controls until they hide. */
    fun showControlsWithTimer() {
        pause()
        showControls()
        // hideWhenVisible lets the controls view model take the controls down again on its own.
        controlsViewModel.hideWhenVisible()
    }

    /** Mutes the sound (the picture-in-picture mute control). */
    fun stopPlayerMedia() {
        // The names of these methods do not describe them; each only calls setMuted with the value
        // shown.
        setMuted(true)
    }

    /** Turns the sound on (the picture-in-picture unmute control). */
    fun stopPlayerUi() {
        setMuted(false)
    }

    /** Switches the sound between muted and on. */
    fun toggleDevice() {
        setMuted(!playerState.isMuted)
    }

    /**
     * The bridge is told first, then the state and views are updated at once instead of waiting
     * for the bridge's mute event.
     */
    private fun setMuted(isMuted: Boolean) {
        playerViewModel.mute(isMuted)
        applyMuted(isMuted)
    }

    /**
     * The early return makes repeated calls no-ops, so when the bridge later reports the same
     * value in a PlayerMuteEvent no second mute or unmute event is emitted. The mute and sound
     * buttons are activated when sound is on, and turning sound on also hides the unmute call to
     * action.
     */
    private fun applyMuted(isMuted: Boolean) {
        if (playerState.isMuted == isMuted) return
        playerState.isMuted = isMuted
        controlsViewModel.setMuteActivated(!isMuted)
        playerControls?.setSoundButtonActivated(!isMuted)
        emit(if (isMuted) SeldaToPlayerMuteEvent(snapshot()) else SeldaToPlayerUnmuteEvent(snapshot()))
        if (!isMuted) {
            actionsSubject.onNext(HideCtaAction)
        }
    }

    /**
     * Click on the unmute call to action: sound on and the button goes away.
     */
    fun handleStartCast() {
        // The click is tracked before the sound changes, so its snapshot still shows the player
        // muted. The explicit HideCtaAction also hides the button when the player was already
        // unmuted and setMuted changed nothing.
        emit(SeldaToPlayerUnmuteCtaClickEvent(snapshot()))
        setMuted(false)
        actionsSubject.onNext(HideCtaAction)
    }

    /**
     * Click on the floating player's close button.
     */
    fun publishDebugEvent() {
        // Only tracked here; leaving the floating mode itself is done by the host through
        // resetForPipReturn.
        emit(SeldaToPlayerFloatingModeExitClickEvent(snapshot()))
    }

    /**
     * The earlier mode is saved only when the player is not already in PIP, so a second call
     * cannot overwrite it with PIP. Controls are hidden because the picture-in-picture window has
     * its own controls.
     */
    fun enterPipMode() {
        if (playerState.playerMode != ViewMode.PIP) {
            modeBeforePip = playerState.playerMode
        }
        setPlayerMode(ViewMode.PIP)
        hideControls()
    }

    /**
     * Leaves picture-in-picture for the mode the player had before it, or floats the player when
     * it is attached to the floating container.
     */
    fun applyPlaybackMode() {
        // For example INLINE, then enterPipMode, then this call restores INLINE; called while the
        // player is not in PIP, it switches to FLOATING.
        val mode = if (playerState.playerMode == ViewMode.PIP) modeBeforePip else ViewMode.FLOATING
        setPlayerMode(mode)
    }

    fun prepareForFullscreen() {
        // For example FLOATING, then fullscreen, then prepareForFullscreenReturn goes back to
        // FLOATING; from INLINE it goes back to INLINE.
        playerState.wasInFloatingModeBeforeFullscreen = playerState.playerMode == ViewMode.FLOATING
        setPlayerMode(ViewMode.FULLSCREEN)
    }

    fun prepareForFullscreenReturn() {
        setPlayerMode(if (playerState.wasInFloatingModeBeforeFullscreen) ViewMode.FLOATING else ViewMode.INLINE)
        // Reset after use so a later fullscreen from inline does not return to floating.
        playerState.wasInFloatingModeBeforeFullscreen = false
    }

    /**
     * Back from the floating player or picture-in-picture into the page.
     */
    fun resetForPipReturn() {
        // Cleared so a pending fullscreen return cannot send the player back to floating.
        playerState.wasInFloatingModeBeforeFullscreen = false
        setPlayerMode(ViewMode.INLINE)
    }

    /**
     * Every mode change goes through here: the floating close button shows only in FLOATING, and
     * all sizes and styles are reapplied for the new mode.
     */
    private fun setPlayerMode(mode: ViewMode) {
        playerState.playerMode = mode
        floatingExitVisibleSubject.onNext(mode == ViewMode.FLOATING)
        applyModeLayouts(mode)
    }

    /**
     * Pushes the per-mode dimensions to every view model. In PIP the fullscreen and reload buttons
     * are hidden, the floating-enter button only shows inline, and the seek bar shows unless the
     * settings hide progress or the player floats. The live button follows the settings here, and
     * onFirstFrame narrows it to non-VOD videos.
     */
    private fun applyModeLayouts(mode: ViewMode) {
        controlsViewModel.setButtonSizes(
            controlsDimens.getBottomButtonsSize(mode),
            controlsDimens.getPlayPauseButtonSize(mode),
        )
        controlsViewModel.setSeekBarLayout(
            controlsDimens.getSeekBarMarginBottom(mode),
            controlsDimens.getSeekBarDrawable(mode),
            controlsDimens.getSeekBarThumbDrawable(mode),
        )
        controlsViewModel.setFullscreenButtonResId(controlsDimens.getFullscreenIcon(mode))
        controlsViewModel.setFullscreenButtonVisible(mode != ViewMode.PIP)
        controlsViewModel.setFloatingModeEnterVisible(mode == ViewMode.INLINE)
        controlsViewModel.setSeekBarVisible(!playerSettings.isProgressHidden && mode != ViewMode.FLOATING)
        controlsViewModel.setLiveButtonVisible(playerSettings.isLiveBadgeShown)
        playerControls?.setFullscreenButtonResId(controlsDimens.getFullscreenIcon(mode))
        playerControls?.setFullscreenButtonVisible(mode != ViewMode.PIP)
        errorViewModel.setTextSizes(
            errorTextSizes.getDescriptionTextSize(mode),
            errorTextSizes.getErrorCodeTextSize(mode),
            errorTextSizes.getTitleTextSize(mode),
        )
        errorViewModel.setHasReloadButton(mode != ViewMode.PIP)
        graphicsViewModel.setCaptionsTextAppearance(captionsStyleProvider.getTextStyle(mode))
        // Skipped while no recommendations were set; setRecommendations applies the current mode's
        // layout itself.
        recommendationsView?.setLayout(recommendationsLayoutProvider.getLayoutConfig(mode))
    }

    /**
     * The state flag is kept in step with the view so snapshots report whether controls are
     * visible.
     */
    private fun showControls() {
        playerState.isControlsVisible = true
        controlsViewModel.setVisible(true)
    }

    private fun hideControls() {
        playerState.isControlsVisible = false
        controlsViewModel.setVisible(false)
    }

    /**
     * Builds the recommendations view model for these recommendations and hands it to the view.
     */
    fun setRecommendations(recommendations: List<SeldaToRecommendationModel>) {
        // The previous controller and its event subscription are ended before the new one is
        // built, so clicks from an old set cannot reach the host.
        recommendationsView?.dispose()
        recommendationsDisposables.clear()
        // The layout is taken from the mode current at this moment; later mode changes reach it
        // through applyModeLayouts.
        val viewModel = recommendationsViewModelFactory.create(SeldaToRecommendationsModel(recommendations))
        viewModel.setLayout(recommendationsLayoutProvider.getLayoutConfig(playerState.playerMode))
        viewModel.observeEvents()
            .subscribe(::handleRecommendationsEvent, Timber::e)
            .addTo(recommendationsDisposables)
        recommendationsView = viewModel
        // The recommendations button appears only for a non-empty list, but an empty list still
        // installs a controller that showRecommendations can scroll in.
        controlsViewModel.setRecommendationsButtonVisible(recommendations.isNotEmpty())
        // The view receives the new view model through the actions stream, on uiScheduler.
        actionsSubject.onNext(SetRecommendationsViewModelAction(viewModel))
    }

    /**
     * Shows the recommendations over the player, pausing a playing video.
     */
    fun showRecommendations(reason: RecommendationsShownReason) {
        // Without a controller nothing happens and the state is not changed.
        val viewModel = recommendationsView ?: return
        // The bridge's pause event later marks the state as not playing and emits the pause event.
        if (playerState.isPlaying) {
            playerViewModel.pause()
        }
        playerState.areRecommendationsVisible = true
        playerState.recommendationsShownReason = reason
        hideControls()
        // Scrolling right moves the recommendations over the player; smoothScrollLeft in
        // hideRecommendations moves them away.
        viewModel.smoothScrollRight()
    }

    fun hideRecommendations() {
        // The guard means the close event is only emitted when recommendations were actually
        // visible, which matters because onPlaying calls this on every playing event.
        if (!playerState.areRecommendationsVisible) return
        playerState.areRecommendationsVisible = false
        playerState.recommendationsShownReason = null
        recommendationsView?.smoothScrollLeft()
        emit(SeldaToPlayerRecommendationsCloseEvent(snapshot()))
    }

    /**
     * A tap on a recommendation is passed on to the hosting widget (which opens it), its menu as an
     * impression; the close button hides the recommendations.
     */
    private fun handleRecommendationsEvent(event: Any) {
        // Any other event type from the recommendations view model is ignored.
        when (event) {
            is RecommendationsClickEvent -> emit(SeldaToPlayerRecommendationsClickEvent(event.index, event.model, snapshot()))
            is RecommendationsImpressionEvent -> emit(SeldaToPlayerRecommendationsImpressionEvent(event.index, event.model, snapshot()))
            is RecommendationsResetEvent -> hideRecommendations()
        }
    }

    /**
     * Loads the media again after an error; the reload button of the error view leads here.
     */
    private fun reload() {
        // The click is tracked first, then the bridge is restarted and the media fetched again
        // through the normal start path, spinner included.
        emit(SeldaToPlayerReloadClickEvent(snapshot()))
        playerViewModel.restart()
        startPlayback()
    }

    /**
     * Ends playback for good: the player is closed and every subscription of this presenter ends.
     */
    fun release() {
        // Actions go out before the subjects' subscribers lose their source, so the view can drop
        // keep-screen-on and reset itself.
        actionsSubject.onNext(ClearKeepScreenOnAction)
        actionsSubject.onNext(ResetViewAction)
        playerViewModel.close()
        playerViewModel.releasePlayer()
        recommendationsView?.dispose()
        recommendationsView = null
        // dispose, unlike clear, makes a CompositeDisposable dispose anything added later at once,
        // so after release new media loads or recommendations subscriptions end immediately;
        // stopMedia is the method to use when the presenter should stay usable.
        recommendationsDisposables.dispose()
        controlsViewModel.dispose()
        // Cached cues are dropped, so a new presenter loads them again.
        cueCache.clear()
        mediaDisposables.dispose()
        disposables.dispose()
    }

    /**
     * Maps each controls event type to an action as written: StopEvent toggles play and pause,
     * UnmuteEvent toggles the sound, ReplayEvent toggles captions, MuteEvent is tracked as a
     * fullscreen click, FullscreenEvent seeks to the end, ExitFullscreenEvent toggles the
     * recommendations, and PlayEvent and PauseEvent seek back and forward by SKIP_STEP_MS. Other
     * types are only logged.
     */
    private fun handleControlsEvent(event: AppEvent) {
        when (event) {
            is StopEvent -> if (playerState.isPlaying) pause() else play()
            is UnmuteEvent -> toggleDevice()
            is ReplayEvent -> toggleCaptions()
            is MuteEvent -> emit(SeldaToPlayerFullscreenClickEvent(snapshot()))
            is FullscreenEvent -> seekTo(playerState.durationInMs)
            is ExitFullscreenEvent -> if (playerState.areRecommendationsVisible) {
                hideRecommendations()
            } else {
                showRecommendations(RecommendationsShownReason.BUTTON_CLICK)
            }
            is ControlsSeekBarStartTrackingEvent -> {
                // While tracking, onTime stops pushing progress to the controls so the thumb does
                // not jump under the user's finger.
                playerState.isSeekBarTracking = true
                playerState.wasPlayingBeforeTracking = playerState.isPlaying
            }
            is ControlsSeekBarStopTrackingEvent -> {
                // The seek happens only when the user lets go, at the position the seek bar
                // reports.
                playerState.isSeekBarTracking = false
                seekTo(event.playheadInMs)
            }
            is ControlsFloatingModeEnterClickEvent -> emit(SeldaToPlayerFloatingModeEnterClickEvent(snapshot()))
            is PlayEvent -> seekTo(playerState.playheadInMs - SKIP_STEP_MS)
            is PauseEvent -> seekTo(playerState.playheadInMs + SKIP_STEP_MS)
            else -> Timber.d("Controls event $event is not handled by the player.")
        }
    }

    /**
     * The target is kept between zero and the known duration; a negative duration counts as zero.
     * For example with a duration of 60000 ms and a playhead of 55000 ms, a forward skip asks for
     * 65000, is held at 60000 and seeks to 60.0 seconds; a back skip from 5000 ms goes to 0.
     * Before the first time event the duration is 0, so every seek goes to 0.
     */
    private fun seekTo(playheadInMs: Int) {
        val target = playheadInMs.coerceIn(0, playerState.durationInMs.coerceAtLeast(0))
        playerState.playheadInMs = target
        // The bridge takes seconds, so milliseconds are divided by 1000.0.
        playerViewModel.seek(target / 1000.0)
    }

    /**
     * Enabling only flips the flag and tracks it; the caption itself appears with the next time
     * event through showCuesAt. Disabling hides any caption at once.
     */
    private fun toggleCaptions() {
        playerState.isCaptionsEnabled = !playerState.isCaptionsEnabled
        controlsViewModel.setActivated(playerState.isCaptionsEnabled)
        if (playerState.isCaptionsEnabled) {
            emit(SeldaToPlayerCaptionEnabledEvent(snapshot()))
        } else {
            graphicsViewModel.hideCaptions()
            playerState.isCaptionsVisible = false
            emit(SeldaToPlayerCaptionDisabledEvent(snapshot()))
        }
    }

    /**
     * A geo-blocked chapter only stops the bridge. A chapter error is shown directly, without the
     * code mapper, state change or error event that showError adds.
     */
    private fun handleChapterAction(action: ChapterAction) {
        when (action) {
            is ChapterGeoBlockedAction -> playerViewModel.stop()
            is PlayerErrorAction -> {
                progressBarVisibleSubject.onNext(false)
                errorViewModel.showError(action.error)
            }
        }
    }

    /**
     * Runs on uiScheduler; bridge event types not listed are ignored.
     */
    private fun handlePlayerEvent(event: player.event.PlayerEvent) {
        when (event) {
            is PlayerFirstFrameEvent -> onFirstFrame(event)
            is PlayerPlayingEvent -> onPlaying()
            is PlayerPausedEvent -> onPaused()
            is PlayerEndedEvent -> onEnded()
            is PlayerTimeEvent -> onTime(event)
            is PlayerBufferEvent -> progressBarVisibleSubject.onNext(true)
            is PlayerMuteEvent -> applyMuted(event.isMuted)
            is PlayerFailedEvent -> showError(event.error)
            is PlayerWarningEvent -> emit(SeldaToPlayerAdErrorEvent(event.error, snapshot()))
            is PlayerCastEvent -> onCast(event)
            is PlayerGfxFrameEvent -> textTrackMapper.toMetadataCue(event.cue)?.let(graphicsViewModel::showMetadata)
            is PlayerStartedEvent -> onAdStarted()
            is PlayerAdTimeEvent -> playerControls?.updateProgress(
                (event.durationInSeconds * 1000).toInt(),
                (event.playheadInSeconds * 1000).toInt(),
            )
            is PlayerSkippedEvent -> onAdEnded(skipped = true)
            is PlayerStoppedEvent -> onAdEnded(skipped = false)
            else -> Unit
        }
    }

    /**
     * The bridge may report the real video type here, which replaces the one guessed from the
     * settings, and the live button then shows only for a non-VOD video when the settings allow
     * the badge.
     */
    private fun onFirstFrame(event: PlayerFirstFrameEvent) {
        event.videoType?.let { playerState.videoType = it }
        playerState.wasStarted = true
        progressBarVisibleSubject.onNext(false)
        controlsViewModel.setLiveButtonVisible(playerState.videoType != VideoType.VOD && playerSettings.isLiveBadgeShown)
        emit(SeldaToPlayerFirstFrameEvent(snapshot()))
        // A muted start shows the unmute call to action, which the view delays by
        // UNMUTE_CTA_DELAY_MS; the impression is tracked now, when the action is sent, and a
        // missing string becomes empty text.
        if (playerState.isMuted) {
            val text = resourcesProvider.getString(R.string.unmute_cta_text).orEmpty()
            actionsSubject.onNext(ShowUnmuteCtaButtonAction(UNMUTE_CTA_DELAY_MS, text))
            emit(SeldaToPlayerUnmuteCtaImpressionEvent(snapshot()))
        }
    }

    /**
     * Each playing event closes visible recommendations, so playing again from the recommendations
     * both hides them and tracks the close.
     */
    private fun onPlaying() {
        playerState.isPlaying = true
        progressBarVisibleSubject.onNext(false)
        controlsViewModel.setPauseActivated(true)
        playerControls?.setPlayPauseButtonActivated(true)
        hideRecommendations()
        actionsSubject.onNext(KeepScreenOnAction)
        emit(SeldaToPlayerPlayEvent(snapshot()))
    }

    /**
     * The spinner is left as it is here, unlike in onPlaying.
     */
    private fun onPaused() {
        playerState.isPlaying = false
        controlsViewModel.setPauseActivated(false)
        playerControls?.setPlayPauseButtonActivated(false)
        actionsSubject.onNext(ClearKeepScreenOnAction)
        emit(SeldaToPlayerPauseEvent(snapshot()))
    }

    /**
     * isPlaying is cleared before showRecommendations, so the ended video is not paused a second
     * time.
     */
    private fun onEnded() {
        playerState.isPlaying = false
        actionsSubject.onNext(ClearKeepScreenOnAction)
        emit(SeldaToPlayerEndEvent(snapshot()))
        showRecommendations(RecommendationsShownReason.VIDEO_END)
    }

    /**
     * Durations and playheads are converted from seconds to whole milliseconds, for example 125.5
     * seconds becomes 125500; every time event also hides the spinner that a buffer event showed.
     */
    private fun onTime(event: PlayerTimeEvent) {
        playerState.durationInMs = (event.durationInSeconds * 1000).toInt()
        playerState.playheadInMs = (event.playheadInSeconds * 1000).toInt()
        progressBarVisibleSubject.onNext(false)
        if (!playerState.isSeekBarTracking) {
            controlsViewModel.setProgress(playerState.durationInMs, playerState.playheadInMs)
        }
        // Cues are checked against each new playhead, so captions and graphics follow the time
        // events.
        showCuesAt(playerState.playheadInMs.toLong())
        emit(SeldaToPlayerProgressEvent(snapshot()))
    }

    /**
     * Shows the caption and the metadata graphic whose time range holds the playhead.
     */
    private fun showCuesAt(playheadInMs: Long) {
        // Ranges include both ends and the first matching cue in list order wins; with a cue from
        // 1000 to 4000 ms a playhead of 4000 still shows it and 4001 hides it. Hiding is only
        // called when a caption was visible, so gaps do not repeat the call.
        if (playerState.isCaptionsEnabled) {
            val caption = captionsCues.firstOrNull { playheadInMs in it.startTimeInMs..it.endTimeInMs }
            if (caption != null) {
                graphicsViewModel.showCaptions(caption)
                playerState.isCaptionsVisible = true
            } else if (playerState.isCaptionsVisible) {
                graphicsViewModel.hideCaptions()
                playerState.isCaptionsVisible = false
            }
        }
        val metadataCue = metadataCues.firstOrNull { playheadInMs in it.startTimeInMs..it.endTimeInMs }
        // Comparing with the shown cue calls the graphics view model only on a change, including
        // the change to no cue, which resets the graphic.
        if (metadataCue != shownMetadataCue) {
            shownMetadataCue = metadataCue
            if (metadataCue != null) graphicsViewModel.showMetadata(metadataCue) else graphicsViewModel.resetMetadata()
        }
    }

    /**
     * A missing device name keeps the previous description; its visibility follows whether casting
     * is active.
     */
    private fun onCast(event: PlayerCastEvent) {
        playerState.isCastActive = event.isActive
        event.deviceName?.let(controlsViewModel::setCastDescription)
        controlsViewModel.setCastDescriptionVisible(event.isActive)
    }

    /**
     * The ad controls replace the normal controls for the length of the break.
     */
    private fun onAdStarted() {
        playerState.isInAdBreak = true
        playerControls?.setControlsVisible(true)
        hideControls()
        emit(SeldaToPlayerAdStartedEvent(snapshot()))
    }

    /**
     * The guard keeps a skipped or stopped event outside an ad break from emitting an ad end or
     * hiding controls twice.
     */
    private fun onAdEnded(skipped: Boolean) {
        if (!playerState.isInAdBreak) return
        playerState.isInAdBreak = false
        playerControls?.setControlsVisible(false)
        emit(if (skipped) SeldaToPlayerAdSkippedEvent(snapshot()) else SeldaToPlayerAdEndedEvent(snapshot()))
    }

    /**
     * The raw code is mapped for the error view, while the tracking event carries the original
     * ErrorInfo.
     */
    private fun showError(error: ErrorInfo) {
        playerState.isPlaying = false
        progressBarVisibleSubject.onNext(false)
        actionsSubject.onNext(ClearKeepScreenOnAction)
        errorViewModel.showError(errorCodeMapper.map(error.code))
        emit(SeldaToPlayerErrorEvent(error, snapshot()))
    }

    /**
     * A copy per event, so later changes to the live state do not alter events already sent.
     */
    private fun snapshot(): PlayerState = playerState.copy()

    /**
     * Events are delivered on the thread that emits them, which for bridge events is uiScheduler.
     */
    private fun emit(event: PlayerEvent) {
        eventsSubject.onNext(event)
    }

    /**
     * SKIP_STEP_MS is the skip distance of the back and forward controls; the two error codes are
     * passed to showError for a missing media id and a failed fetch.
     */
    private companion object {
        const val SKIP_STEP_MS = 10_000
        const val UNMUTE_CTA_DELAY_MS = 3_000L
        const val MISSING_MEDIA_ERROR_CODE = 100_000
        const val MEDIA_LOADING_ERROR_CODE = 230_000
    }
}
