/*
 * Drives one video widget: it picks between the plain model and a mapped trailer model, builds
 * player settings, binds a SeldaToPlayerPresenter and turns its events and the preview presenter's
 * events into widget events and UI actions. Player events are observed on the computation
 * scheduler and update shared state: the last PlayerState, the progress seconds, the ad-played
 * flag and the live clock base. They are then forwarded to widgetEventSubject, while UI actions
 * and layout results go out on subjects observed on the UI scheduler. A player comes from
 * initViewModel or attachPlayerView, and both go through bindViewModel; setPlayerEnabled releases
 * it and resets state.
 */
package app.videoplayer.ui

import androidx.annotation.VisibleForTesting
import tvplayer.events.AdBreakStartedEvent
import tvplayer.events.SeldaToPlayerAdStartedEvent as AdStartedEvent
import tvplayer.events.PlayerEvent as SeldaToPlayerEvent
import tvplayer.events.SeldaToPlayerProgressEvent
import tvplayer.events.SeldaToPlayerFirstFrameEvent as FirstFrameEvent
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import videoplayer.event.VideoPlayerSeldaToEvent
import videoplayer.event.VideoPlayerBlockerCtaButtonClickEvent
import videoplayer.event.VideoPlayerBlockerImpressionEvent
import videoplayer.event.VideoPlayerPlayClickEvent
import videoplayer.event.VideoPlayerRestartClickEvent
import videoplayer.event.VideoPlayerViewAttachedEvent
import videoplayer.event.VideoPlayerSeldaToPlayerViewCreatedEvent as VideoPlayerViewCreatedEvent
import videoplayer.event.VideoPlayerViewDetachedEvent
import videoplayer.event.VideoPlayerViewReadyEvent
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.extensions.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.di.PlayerModule
import video.trailer.TrailerVideoPlayerModelMapper as VideoPlayerModelMapper
import video.player.VideoPlayerModel
import playerevent.Completed as VideoPreviewClickEvent
import playerevent.PlayerError as VideoPreviewErrorEvent
import playerevent.PlayerEvent as VideoPreviewEvent
import playerevent.Idle as VideoPreviewImageClickEvent
import playerevent.Paused as VideoPreviewPlayButtonClickEvent
import playerevent.Resumed as VideoPreviewRestartClickEvent
import playerevent.Prepared as VideoPreviewTitleClickEvent
import video.VideoRecommendation
import app.player.settings.PlayerSettings
import teaser.TeaserStandardVerticalVideoModelMapper
import app.resources.TimeProvider
import timber.log.Timber
import app.seldato.model.PlayerState
import app.seldato.model.SeldaToRecommendationModel as RecommendationModel
import app.seldato.model.RecommendationsShownReason
import app.seldato.model.ViewMode
import app.seldato.player.SeldaToPlayerView
import app.seldato.player.SeldaToPlayerPresenter

/**
 * Dependencies are passed in; the class creates its player presenters only through the factory and
 * never builds a preview presenter itself.
 */
class VideoPlayerViewModel(
    private val seldaToPlayerViewModelFactory: PlayerModule,
    private val computationScheduler: Scheduler,
    override val model: VideoPlayerModel,
    private val teaserStandardVerticalVideoModelMapper: TeaserStandardVerticalVideoModelMapper,
    private val timeProvider: TimeProvider,
    private val uiScheduler: Scheduler,
    private val videoPlayerModelMapper: VideoPlayerModelMapper,
    val videoPreviewViewModel: VideoPreviewPresenter,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    /**
     * Thrown by attachPlayerView when the given view carries no presenter.
     */
    class PresenterException(message: String) : Exception(message)

    /**
     * Hot stream of UI actions; collectors only see actions emitted after they subscribe.
     */
    private val actionsSubject: Subject<ViewModelAction> = PublishSubject.create()

    /**
     * viewDisposables holds the bound player's subscriptions and is cleared on each rebind;
     * previewDisposables holds the preview subscriptions made in onWidgetShown.
     */
    private val viewDisposables = CompositeDisposable()
    private val previewDisposables = CompositeDisposable()

    /**
     * Lazy, so the first value is computed from currentModel when the layout is first requested;
     * as a BehaviorSubject it replays the latest title pair to each new subscriber.
     */
    private val layoutSubject: Subject<VideoLayout.PageLoadResult> by lazy {
        BehaviorSubject.createDefault(getPageLoadResult(currentModel))
    }

    // Mapped model that replaces the original one while the player is enabled.
    private val cachedModel: VideoPlayerModel? by lazy { videoPlayerModelMapper.toTrailerModel(model) }

    /**
     * Last PlayerState seen from the player; it seeds mute, captions and start position when a new
     * player is built, and is attached to every forwarded widget event.
     */
    private var paused = false
    private var viewModel: SeldaToPlayerPresenter? = null
    private var pendingRecommendations: List<RecommendationModel>? = null
    private var playerConfig: PlayerState? = null
    private var adPlayed = false
    /**
     * Three states: null until setPlayerEnabled is first called, so even a first call with false
     * goes through the full reset.
     */
    private var enabled: Boolean? = null
    /**
     * Seconds watched; for live streams it is measured from lastPosition, a clock value in
     * seconds.
     */
    private var progressSeconds: Int = 0
    private var lastPosition = 0

    /**
     * The trailer model only wins when the player is enabled and the mapper produced one;
     * otherwise the widget's own model is used.
     */
    val currentModel: VideoPlayerModel
        get() = if (hasCachedModel()) {
            cachedModel!!
        } else {
            model
        }

    val hasViewModel: Boolean get() = viewModel != null

    /**
     * Based on the last reported player state, so it reads false before any player event arrives
     * or after clearPlayerConfig.
     */
    val isFullscreen: Boolean get() = playerConfig?.playerMode == ViewMode.FULLSCREEN

    val isAdPlayback: Boolean get() = viewModel?.isAdPlaying == true

    val playerReady: Boolean
        get() = videoPreviewViewModel.isReady

    private val previewEvents: Observable<VideoPreviewEvent>
        get() =
            videoPreviewViewModel.eventsStream().observeOn(computationScheduler)

    /**
     * hide() keeps callers from pushing actions into the subject.
     */
    val actions: Observable<ViewModelAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)

    fun getLayoutEvents(): Observable<VideoLayout.PageLoadResult> = layoutSubject.hide().observeOn(uiScheduler)

    /**
     * In live mode the player is only paused, and only when the last state says it is not playing;
     * otherwise it is released. CompositeDisposable.dispose, unlike clear, leaves both containers
     * disposed, so any later addTo on them disposes the new subscription at once.
     */
    override fun refresh() {
        if (isLive()) {
            if (!isPlayerPlaying()) {
                pausePlayer()
            }
        } else {
            viewModel?.release()
        }

        viewModel = null
        videoPreviewViewModel.dispose()
        previewDisposables.dispose()
        viewDisposables.dispose()
    }

    private fun sendPreviewShown() {
        actionsSubject.onNext(PreviewShown)
    }

    private fun sendControlsHidden() {
        actionsSubject.onNext(ControlsHidden)
    }

    private fun sendPlayerReset() {
        actionsSubject.onNext(PlayerReset)
    }

    private fun sendPlayerViewBound(seldaToPlayerView: SeldaToPlayerView) {
        actionsSubject.onNext(Bound(seldaToPlayerView))
    }

    private fun sendPlayStopped() {
        actionsSubject.onNext(PlayStopped)
    }

    private fun sendPlayStarted() {
        actionsSubject.onNext(PlayStarted)
    }

    private fun sendControlsShown() {
        actionsSubject.onNext(ControlsShown)
    }

    private fun sendPlayerViewModelCreated(seldaToPlayerViewModel: SeldaToPlayerPresenter) {
        actionsSubject.onNext(PlayerViewModelCreated(seldaToPlayerViewModel))
    }

    private fun sendPreviewHidden() {
        actionsSubject.onNext(PreviewHidden)
    }

    private fun forwardEvent(event: WidgetEvent) {
        widgetEventSubject.onNext(event)
    }

    // Live streams have no position of their own, so progress is derived from the clock.
    // Jumps of more than one second are added to the start offset instead of the progress.
    fun updateProgressOffset() {
        val currentPosition = timeProvider.currentTimeSeconds().toInt()

        val newOffset = currentPosition - lastPosition
        val newSeconds = newOffset - progressSeconds

        if (newSeconds > 1) {
            lastPosition += newSeconds
            progressSeconds = newOffset - newSeconds
        } else {
            progressSeconds = newOffset
        }
    }

    fun updateProgressFromEvent(event: SeldaToPlayerProgressEvent) {
        // Playhead milliseconds are cut down to whole seconds, for example 65400 ms gives 65.
        progressSeconds = (event.playerState.playheadInMs / 1000L).toInt()
    }

    private fun handleSeldaToProgressEvent(event: SeldaToPlayerProgressEvent) {
        if (currentModel.isLive) {
            updateProgressOffset()
        } else {
            updateProgressFromEvent(event)
        }
    }

    private fun mapToVideoPlayerSeldaToEvent(event: SeldaToPlayerEvent): VideoPlayerSeldaToEvent {
        // The progress captured here is whatever progressSeconds holds when this event is mapped.
        return VideoPlayerSeldaToEvent(event, progressSeconds, this)
    }

    private fun createPlayerViewModel(model: VideoPlayerModel): SeldaToPlayerPresenter {
        val settings = buildPlayerConfig(model)

        return seldaToPlayerViewModelFactory.provideTvPlayerPresenter(settings)
    }

    /**
     * A null isAdDisabled counts as allowed. Live streams always request ads, while on-demand
     * video only does so until the first ad start has been seen.
     */
    private fun isAdEligible(model: VideoPlayerModel): Boolean {
        return model.isAdDisabled != true && (model.isLive || !adPlayed)
    }

    private fun buildAdTitle(model: VideoPlayerModel): String {
        // A catchword of "Sport" gives "Sport: "; a null or blank catchword gives an empty prefix.
        return when {
            model.catchword.isNullOrBlank() -> ""
            else -> "${model.catchword}: "
        }
    }

    fun getPageLoadResult(model: VideoPlayerModel): VideoLayout.PageLoadResult {
        return VideoLayout.PageLoadResult(buildAdTitle(model), model.videoTitle)
    }

    /**
     * Values from the last player state carry over to a rebuilt player: mute defaults to true and
     * the start position to 0 when no state exists, and playheadInMs is cut to whole seconds.
     * Controls are visible unless the player is enabled.
     */
    fun buildPlayerConfig(model: VideoPlayerModel): PlayerSettings {
        return PlayerSettings.Builder(model.jwVideoId)
            .adsEnabled(isAdEligible(model))
            .autoplay(true)
            .live(model.isLive)
            .hideProgress(model.isLive)
            .controlsVisible(enabled != true)
            .liveBadge(model.isLive)
            .captionsEnabled(isCaptionsEnabledDefault())
            .muted(playerConfig?.isMuted ?: true)
            .startPosition((playerConfig?.playheadInMs ?: 0) / 1000)
            .applyAdConfiguration(model.adConfiguration)
            .build()
    }

    fun isCaptionsEnabledDefault(): Boolean {
        // The player's own captions setting wins over the model default once any player state has
        // been recorded.
        return playerConfig?.isCaptionsEnabled ?: currentModel.captionsEnabled
    }

    fun hasCachedModel(): Boolean {
        return enabled == true && cachedModel != null
    }

    fun isLive(): Boolean = currentModel.isLive

    fun isPlayerPlaying(): Boolean = playerConfig?.isPlaying == true

    /**
     * The presenter is bound before PlayerViewModelCreated is emitted, so listeners of that action
     * find hasViewModel already true.
     */
    fun initViewModel() {
        val playerViewModel = createPlayerViewModel(currentModel)

        bindViewModel(playerViewModel)
        sendPlayerViewModelCreated(playerViewModel)
    }

    private fun bindViewModel(seldaToPlayerViewModel: SeldaToPlayerPresenter) {
        // The view model is stored before subscribing, so event handlers and hasViewModel see the
        // new player.
        // The earlier binding's subscriptions go first, so a player bound again (its view handed
        // back to this widget) forwards each event once.
        viewDisposables.clear()
        viewModel = seldaToPlayerViewModel
        val events = seldaToPlayerViewModel.events.observeOn(computationScheduler)
        subscribeToPlayerEvents(events)
            .addTo(viewDisposables)

        // Recommendations set before this player existed are handed to it now.
        pendingRecommendations?.let(seldaToPlayerViewModel::setRecommendations)
        // Preview playback is stopped and its container hidden, because the bound player takes its
        // place.
        refreshPreview()
        videoPreviewViewModel.hidePreviewContainer()
    }

    fun setPlayerEnabled(isEnabled: Boolean) {
        // Repeated calls with the same value do nothing.
        if (enabled == isEnabled) {
            return
        }

        enabled = isEnabled
        // Emitted after enabled changes, because currentModel may now switch between the trailer
        // and the plain model.
        layoutSubject.onNext(getPageLoadResult(currentModel))

        releaseViewModel()
        // The player was just released, so this always falls back to showing the preview.
        updateRecommendationsAndPlayer()
        sendPlayerReset()
        refreshPreview()
        // Cleared last, so the next player built by buildPlayerConfig starts muted at position 0
        // with model captions.
        clearPlayerConfig()
    }

    fun updateRecommendationsAndPlayer() {
        if (!hasViewModel) {
            showPreview(currentModel)
        }
    }

    @Throws(PresenterException::class)
    fun attachPlayerView(seldaToPlayerView: SeldaToPlayerView) {
        // Reuses the presenter the view already owns instead of building a new one, so playback
        // carries on in the handed-over view.
        val viewModel = seldaToPlayerView.viewModel
            ?: throw PresenterException("Unable to initialize player because view model is missing.")

        bindViewModel(viewModel)
        sendPlayerViewBound(seldaToPlayerView)
    }

    /**
     * Only announces the view; unlike attachPlayerView it does not bind the view's presenter or
     * subscribe to its events.
     */
    fun onViewAttached(seldaToPlayerView: SeldaToPlayerView) {
        sendPlayerViewBound(seldaToPlayerView)
        widgetEventSubject.onNext(
            VideoPlayerViewCreatedEvent(
                seldaToPlayerView,
                playerConfig,
                progressSeconds,
                this
            )
        )
    }

    fun pausePlayer() {
        viewModel?.pause()
    }

    fun resumePlayer() {
        viewModel?.resume()
    }

    fun onPlayerResume() {
        paused = true
        forwardEvent(
            VideoPlayerViewAttachedEvent(
                playerConfig,
                progressSeconds,
                this
            )
        )
    }

    fun onPlayerPause() {
        paused = false
        forwardEvent(
            VideoPlayerViewDetachedEvent(
                playerConfig,
                progressSeconds,
                this
            )
        )
    }

    /**
     * Actions are emitted in the order play started, preview hidden, controls hidden.
     */
    fun onPlayerPlay() {
        viewModel?.play()
        sendPlayStarted()
        sendPreviewHidden()
        sendControlsHidden()
    }

    fun onPlayerError(reason: RecommendationsShownReason) {
        viewModel?.showRecommendations(reason)
    }

    /**
     * Releases the player, then forgets it; clearViewModel alone drops the reference and
     * subscriptions without releasing.
     */
    fun releaseViewModel() {
        viewModel?.release()
        clearViewModel()
    }

    fun clearViewModel() {
        viewModel = null
        viewDisposables.clear()
        // Emitted after the reference is dropped, so hasViewModel is already false for listeners.
        actionsSubject.onNext(PlayerCleared)
    }

    /**
     * Mirrors onPlayerPlay: stop, then preview and controls shown again.
     */
    fun onPlayerStop() {
        viewModel?.stop()
        sendPlayStopped()
        sendPreviewShown()
        sendControlsShown()
    }

    fun onBlockerCtaClicked() {
        forwardEvent(
            VideoPlayerBlockerCtaButtonClickEvent(
                playerConfig,
                progressSeconds,
                this
            )
        )
    }

    /**
     * A null title is passed through to the blocker layout; the impression event is forwarded
     * right after the blocker action.
     */
    fun showError(ctaButtonText: String, message: String, title: String?) {
        val layout = VideoLayout.BlockerLayout(
            ctaButtonText,
            message,
            title
        )

        actionsSubject.onNext(BlockerShown(layout))
        forwardEvent(
            VideoPlayerBlockerImpressionEvent(
                playerConfig,
                progressSeconds,
                this
            )
        )
    }

    fun isPaused(): Boolean {
        return paused
    }

    fun toggleDevice() {
        viewModel?.toggleDevice()
    }

    /**
     * Preview events are subscribed before the preview starts, so events raised by start are not
     * missed.
     */
    fun onWidgetShown() {
        subscribePreviewEvents(previewEvents).addTo(previewDisposables)

        forwardEvent(VideoPlayerViewReadyEvent(viewModel = this))

        videoPreviewViewModel.start(currentModel)
    }

    @VisibleForTesting
    fun subscribePreviewEvents(events: Observable<VideoPreviewEvent>): Disposable {
        // Each event type gets its own subscription; the returned composite disposes all three
        // together.
        val disposables = CompositeDisposable()
        events
            .ofType(VideoPreviewErrorEvent::class.java)
            .subscribe(
                { event ->
                    refreshPreview()
                    // Shows the still or video preview only when no player is bound.
                    updateRecommendationsAndPlayer()

                    Timber.e("Unable to show video preview: errorType = ${event.errorType}, extraCode = ${event.extraCode}")
                },
                Timber::e
            )
            .addTo(disposables)
        // Restart clicks forward the last player state and progress as they are when the click
        // arrives.
        events
            .ofType(VideoPreviewRestartClickEvent::class.java)
            .subscribe(
                {
                    widgetEventSubject.onNext(
                        VideoPlayerRestartClickEvent(
                            getPlayerConfigValue(),
                            getProgressSeconds(),
                            this
                        )
                    )
                },
                Timber::e
            )
            .addTo(disposables)
        // These four preview event types all count as a play click.
        events
            .filter {
                it is VideoPreviewClickEvent || it is VideoPreviewPlayButtonClickEvent ||
                    it is VideoPreviewImageClickEvent || it is VideoPreviewTitleClickEvent
            }
            .subscribe(
                {
                    forwardEvent(
                        VideoPlayerPlayClickEvent(
                            getPlayerConfigValue(),
                            getProgressSeconds(),
                            this
                        )
                    )
                },
                Timber::e
            )
            .addTo(disposables)
        return disposables
    }

    /**
     * Does nothing while a player is bound; otherwise it loads the video preview for the current
     * video id.
     */
    fun unmuteIfNeeded() {
        if (!hasViewModel) {
            videoPreviewViewModel.loadVideoPreview(currentModel.jwVideoId)
        }
    }

    fun hidePreview() {
        if (!hasViewModel) {
            hideOnlyPreview(currentModel)
        }
    }

    /**
     * An image preview is preferred; the video id is used only when the model has no image.
     */
    fun showPreview(model: VideoPlayerModel) {
        val preview = model.imageModel
        if (preview != null) {
            videoPreviewViewModel.showImagePreview(preview)
        } else {
            videoPreviewViewModel.showVideoPreview(model.jwVideoId)
        }
    }

    /**
     * Same image-first choice as showPreview, but in inline form.
     */
    fun hideOnlyPreview(model: VideoPlayerModel) {
        val preview = model.imageModel
        if (preview != null) {
            videoPreviewViewModel.showImageInline(preview)
        } else {
            videoPreviewViewModel.showVideoInline(model.jwVideoId)
        }
    }

    fun refreshPreview() {
        videoPreviewViewModel.stopPlayback()
    }

    fun onPlayerStopped() {
        onPlayerStop()
    }

    fun stopPlayerMedia() {
        viewModel?.stopMedia()
    }

    @VisibleForTesting
    fun subscribeToPlayerEvents(events: Observable<SeldaToPlayerEvent>): Disposable {
        val disposables = CompositeDisposable()
        // The branch is chosen once, when the player is bound; a live or on-demand switch needs a
        // rebind.
        if (currentModel.isLive) {
            // For live streams the first frame's clock time becomes the base that
            // updateProgressOffset measures from.
            events
                .ofType(FirstFrameEvent::class.java)
                .firstElement()
                .subscribe(
                    { setLastPosition(timeProvider.currentTimeSeconds().toInt()) },
                    Timber::e
                )
                .addTo(disposables)
        } else {
            // For on-demand video the first ad start or ad break marks the ad as played, so the
            // next player built gets ads disabled.
            events
                .filter { it is AdStartedEvent || it is AdBreakStartedEvent }
                .firstElement()
                .subscribe(
                    { setAdPlayed(true) },
                    Timber::e
                )
                .addTo(disposables)
        }
        events
            .ofType(SeldaToPlayerProgressEvent::class.java)
            .subscribe(::handleSeldaToProgressEvent, Timber::e)
            .addTo(disposables)
        // Every player event, including those handled above, stores its state and is forwarded
        // wrapped with the current progress.
        events
            .doOnNext { setPlayerConfig(it.playerState) }
            .map(::mapToVideoPlayerSeldaToEvent)
            .subscribe(::forwardEvent, Timber::e)
            .addTo(disposables)
        return disposables
    }

    fun setRecommendations(recommendations: List<VideoRecommendation>) {
        // The mapped list is kept so a player bound later still gets it; the current player, if
        // any, receives it now.
        pendingRecommendations = recommendations.map(teaserStandardVerticalVideoModelMapper::map).also {
            viewModel?.setRecommendations(it)
        }
    }

    fun setPlayerConfig(config: PlayerState?) {
        playerConfig = config
    }

    fun setAdPlayed(played: Boolean) {
        adPlayed = played
    }

    fun setLastPosition(position: Int) {
        lastPosition = position
    }

    fun setPreviewLabel(playButtonLabel: String?) {
        videoPreviewViewModel.setPlayButtonLabel(playButtonLabel)
    }

    fun clearPlayerConfig() {
        playerConfig = null
    }

    fun getProgressSeconds(): Int = progressSeconds

    fun getPlayerConfigValue(): PlayerState? = playerConfig

    companion object {
        /**
         * Returns the same builder for chaining. On-demand sources set an ad tag only when the URL
         * is not blank, live sources always set the DAI asset key with optional tag parameters,
         * and any other source leaves the builder unchanged.
         */
        private fun PlayerSettings.Builder.applyAdConfiguration(
            adConfiguration: VideoPlayerModel.AdSource?
        ): PlayerSettings.Builder {
            if (adConfiguration is VideoPlayerModel.AdSource.Vod) {
                if (!adConfiguration.adTagUrl.isNullOrBlank()) {
                    adTagUrl(adConfiguration.adTagUrl)
                }
            } else if (adConfiguration is VideoPlayerModel.AdSource.Live) {
                adConfiguration.daiAdTagParameters?.let { daiAdTagParameters(it) }
                daiAssetKey(adConfiguration.daiAssetKey)
            }
            return this
        }
    }
}
