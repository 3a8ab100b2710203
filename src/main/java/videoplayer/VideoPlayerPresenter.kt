/*
 * Drives the video players of one widget screen from shared event streams. It subscribes to app
 * events, floating-player actions, controller events and subscription changes, and turns them into
 * calls on each VideoPlayerViewModel such as startPlayback, pause, release, preview and attach.
 * start subscribes, stop clears every subscription, and reset does both in that order; calling
 * start again while subscriptions are active only logs an error. Many handlers pair an event with
 * the latest screen list from screenViewModelsObservable, so they drop events until that list has
 * been emitted once. Player views move between the on-screen players, the floating player and the
 * view cache of playerViewFactory.
 */
package videoplayer

import androidx.annotation.VisibleForTesting
import app.seldato.player.SeldaToPlayerView
import blicktvwidget.SeldaToControllerEvent
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent as Event
import extensions.attachedItems
import extensions.hasPlayableContent
import extensions.videoPlayerViewModels
import extensions.visibleItems
import seldato.pip.ViewAttachedAction as FloatingPlayerAction
import seldato.pip.SeldaToPipController as FloatingPlayerController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import app.navigation2.AppNavigator as PlayerLauncher
import app.net.target.Link
import playermanager.FloatingPlayerManager
import talrenix.JwPlayerRegistry as PlayerViewProvider
import app.widget.brivelix.DaltaTixTeaserWidget as PlaylistItemViewModel
import app.attach.AttachEvent
import app.analytics4.SeldaToPlayerTracker as VideoPlayerSession
import subscription.SubscriptionRepository as SubscriptionManager
import timber.log.Timber
import app.extensions.addTo
import app.extensions.toLinkTarget
import videoplayer.event.VideoPlayerPlayClickEvent as PlayRequestedEvent
import videoevents.PlayerClosedEvent
import videoplayer.event.VideoPlayerEvent as PlayerStateEvent
import videoplayer.event.VideoPlayerSeldaToPlayerViewCreatedEvent as PlayerViewReleasedEvent
import videoevents.PreviewEvent
import videoplayer.event.VideoPlayerRestartClickEvent as ReplayRequestedEvent
import videoplayer.event.VideoPlayerViewReadyEvent as VideoAttachedEvent
import videoplayer.event.VideoPlayerEvent
import video.player.VideoPlayerModel as VideoModel
import app.videoplayer.ui.VideoPlayerViewModel
import app.ui.nav.ViewResumedEvent as ConfigurationChangedEvent
import app.hero.PictureInPictureSupport as FeatureFlagsProvider
import app.ui.nav.WidgetEvent
import app.ui.nav.MetadataHolder as MetadataProvider
import app.ui.nav.PageNavigator as NavigationController
import app.ui.nav.ViewDetachedEvent as PauseEvent
import app.ui.nav.ViewRefreshedEvent as ResumeEvent
import app.ui.nav.WidgetListViewModel
import videoplayer.VideoState.ReadyState as VideoPreviewStartedEvent
import widget.ViewModelsDetachedEvent
import app.widget4.WidgetController
import app.ui.nav.Marker as WidgetControllerEvent
import app.ui.extensions.collectNestedItems
import app.seldato.model.RecommendationsShownReason
import app.widget4.ContentProvider
import app.ui.nav.Marker
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.ViewResumedEvent
import videoplayer.event.VideoPlayerSeldaToEvent as VideoPlayerTvEvent
import videoplayer.event.VideoPlayerViewReadyEvent
import app.ui.nav.ItemsSource
import tvplayer.events.SeldaToPlayerEndEvent as EndEvent
import tvplayer.events.SeldaToPlayerErrorEvent as ErrorEvent
import tvplayer.events.SeldaToPlayerFloatingModeEnterClickEvent as FloatingModeEnterClickEvent
import tvplayer.events.SeldaToPlayerRecommendationsImpressionEvent as TvPlayerRecommendationsImpressionEvent
import tvplayer.events.SeldaToPlayerReloadClickEvent as TvPlayerReloadClickEvent
import app.zenverix.VideoSubscriptionBlocker
import app.ui.nav.ViewDetachedEvent
import video.player.VideoPlayerModel
import videoplayer.event.VideoPlayerSeldaToPlayerViewCreatedEvent as VideoPlayerTvPlayerViewCreatedEvent

/**
 * Follows the Resettable lifecycle: start and reset leave one set of subscriptions active, and
 * stop leaves none. The two schedulers split the work: player views are attached on uiScheduler,
 * while all other stream work is observed on computationScheduler.
 */
class VideoPlayerPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val floatingPlayerController: FloatingPlayerController,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<WidgetListViewModel>,
    private val uiScheduler: Scheduler,
    private val widgetControllerActionSubject: Subject<Any>,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
) : app.ui.nav.Resettable {
    /**
     * Built on first access from the floating controller and a registry looked up in Koin. Only
     * the reuse branch of subscribeVideoPlayerEvents and updatePlayers touch it, so without those
     * it is never created.
     */
    private val floatingPlayerManager: FloatingPlayerManager by
        lazy { FloatingPlayerManager(floatingPlayerController, org.koin.java.KoinJavaComponent.get(talrenix.JwPlayerRegistry::class.java)) }
    /**
     * Used as a per-jwVideoId view cache: createPlayerView reads from it, PlayerViewReleasedEvent
     * stores into it, and a released player removes its entry.
     */
    private val playerViewFactory: PlayerViewProvider by
        org.koin.java.KoinJavaComponent.inject(PlayerViewProvider::class.java)
    private val playerLauncher: PlayerLauncher by
        org.koin.java.KoinJavaComponent.inject(PlayerLauncher::class.java)
    private val featureFlagsProvider: FeatureFlagsProvider by
        org.koin.java.KoinJavaComponent.inject(FeatureFlagsProvider::class.java)
    /**
     * Holds every long-lived subscription. Its size doubles as the "already subscribed" flag in
     * subscribeToEvents, so clearing it is what allows a later subscribe.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Lazy so the controller's action stream is only requested once subscribeToEvents runs. Its
     * items are then handled on the computation scheduler.
     */
    private val floatingPlayerEvents: Observable<Any> by lazy {
        floatingPlayerController.actions().observeOn(computationScheduler)
    }

    /**
     * The lazy body runs after construction, once the subscriptionManager delegate declared below
     * has been set. Reading that delegated property eagerly here would run before its delegate is
     * initialised.
     */
    private val hasUserSubscriptionObservable: Observable<Boolean> by lazy {
        subscriptionManager.hasUserSubscription().observeOn(computationScheduler)
    }

    /**
     * Injected lazily through Koin. It is first read inside the hasUserSubscriptionObservable lazy
     * block.
     */
    private val subscriptionManager: SubscriptionManager by
        org.koin.java.KoinJavaComponent.inject(SubscriptionManager::class.java)
    /**
     * Receives a filtered view of the same event stream in subscribeToEvents, together with the
     * metadata current at that moment.
     */
    private val videoPlayerSession: VideoPlayerSession by
        org.koin.java.KoinJavaComponent.inject(VideoPlayerSession::class.java)
    /**
     * Reads the same subject that subscribeVideoPlayerEvents writes VideoPreviewStartedEvent into.
     * Items are observed on the computation scheduler, so values emitted here are handled
     * asynchronously.
     */
    private val widgetControllerEvents: Observable<WidgetControllerEvent> by lazy {
        widgetControllerEventSubject.observeOn(computationScheduler)
    }

    /**
     * Read fresh on every access, so isPlayable and openLink always see the provider's current
     * value, which may be null.
     */
    private val metadata: Metadata?
        get() = metadataProvider.metadata

    /**
     * Wires every stream into disposables. reset and start are the only callers shown.
     */
    private fun subscribeToEvents() {
        // A second call while subscriptions are active returns early, so nothing is subscribed
        // twice. Clearing through stop or reset is required before re-subscribing.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // The metadata value is captured once here, when the subscription is made; later changes
        // to it are not seen by this tracking call.
        videoPlayerSession.track(events.ofType(VideoPlayerEvent::class.java), metadata).addTo(disposables)

        subscribeActions(
            actions = floatingPlayerEvents,
            screenViewModelsObservable = screenViewModelsObservable,
        ).addTo(disposables)

        // Lifecycle events come from the same app stream, narrowed to WidgetEvent.
        subscribeLifecycle(
            events = events.ofType(WidgetEvent::class.java),
            screenViewModelsObservable = screenViewModelsObservable,
        ).addTo(disposables)

        // The attach stream drives previews as player views become attached or visible.
        subscribeAttachState(
            events = events.ofType(AttachEvent::class.java),
        ).addTo(disposables)

        subscribeVideoPlayerEvents(
            events = events.ofType(VideoPlayerEvent::class.java),
            screenViewModelsObservable = screenViewModelsObservable,
        ).addTo(disposables)

        // Only controller events of type SeldaToControllerEvent reach this subscription;
        // subscribeToWidgetEvents then reacts to Closed only.
        subscribeToWidgetEvents(
            events = widgetControllerEvents.ofType(SeldaToControllerEvent::class.java),
            screenViewModelsObservable = screenViewModelsObservable,
        ).addTo(disposables)

        // isPlayable is checked only at subscribe time. A page that becomes playable later needs
        // reset before subscription changes refresh its players.
        if (isPlayable()) {
            subscribeUserSubscriptionChanges(
                hasUserSubscriptionObservable = hasUserSubscriptionObservable,
                screenViewModelsObservable = screenViewModelsObservable,
            ).addTo(disposables)
        }
    }

    /**
     * Returns one CompositeDisposable, so the caller can dispose every stream built here with a
     * single call.
     */
    @VisibleForTesting
    fun subscribeVideoPlayerEvents(
        events: Observable<VideoPlayerEvent>,
        screenViewModelsObservable: Observable<WidgetListViewModel>,
    ): io.reactivex.rxjava3.disposables.Disposable {
        val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
        // Pairs each completed player with the next playlist item of the latest screen list. Both
        // subscriptions below subscribe to this chain separately.
        val videoPlayerViewModels =
            events
                .ofType(PlayerStateEvent::class.java)
                .filter { it.isCompleted }
                .withLatestFrom(
                    screenViewModelsObservable
                ) { event, screenViewModels ->
                    VideoPlayerWithNextPlaylistItem(
                        screenViewModels.viewModels.nextPlaylistItem(),
                        event.videoPlayerViewModel,
                    )
                }
        // Continues a completed, non-looping player with a next item by pausing it and opening the
        // next item's teaser link. VideoSourceMapper's non-null assertion relies on this filter
        // having run first.
        videoPlayerViewModels
            .filter(this::hasNextPlaylistItem)
            .doOnNext { it.videoPlayerViewModel.pause() }
            .map(VideoSourceMapper)
            .subscribe({ openLink(null, it) }, Timber::e)
            .addTo(compositeDisposable)
        // hasNextPlaylistItem is false for every looping player, so a completed looping player
        // always ends up here and resumes. A non-looping player with no next item matches neither
        // subscription, so nothing happens to it.
        videoPlayerViewModels
            .filter { hasNextPlaylistItem(it).not() }
            .filter { it.videoPlayerViewModel.isLooping }
            .map { it.videoPlayerViewModel }
            .subscribe({ it.resume() }, Timber::e)
            .addTo(compositeDisposable)

        // On release, the player is released first, and then its jwVideoId is dropped from the
        // view cache. With reuse enabled, the floating manager also handles the same event further
        // down.
        events
            .ofType(PlayerStateEvent::class.java)
            .filter { it.isReleased }
            .doOnNext { it.videoPlayerViewModel.release() }
            .map { it.videoPlayerViewModel.model.jwVideoId }
            .subscribe(this::removePlayerFromCache, Timber::e)
            .addTo(compositeDisposable)

        // Pauses the inline player before the floating player is shown with the same model, so the
        // video does not play in two places.
        events
            .ofType(PlayerStateEvent::class.java)
            .filter { it.isFloatingPlayerRequested }
            .doOnNext { it.videoPlayerViewModel.pause() }
            .map { it.videoPlayerViewModel.model }
            .subscribe(floatingPlayerController::showFloatingPlayer, Timber::e)
            .addTo(compositeDisposable)

        // An error only detaches the player view; the view model itself is kept.
        events
            .ofType(PlayerStateEvent::class.java)
            .filter { it.isError }
            .subscribe({ event ->
                event.videoPlayerViewModel.detachPlayerView()
            }, Timber::e)
            .addTo(compositeDisposable)

        // Pauses the player and opens the subscription screen. openSubscription takes no argument,
        // so the mapped model is not passed on.
        events
            .ofType(PlayerStateEvent::class.java)
            .filter { it.isOfferRequested }
            .doOnNext { it.videoPlayerViewModel.pause() }
            .map { it.videoPlayerViewModel.model }
            .subscribe({ navigationController.openSubscription() }, Timber::e)
            .addTo(compositeDisposable)

        // Emits VideoPreviewStartedEvent once per jwVideoId for as long as this subscription
        // lives. For example, ids a, b, a emit two events; distinct forgets earlier ids only after
        // reset or stop recreates the chain.
        events
            .ofType(PlayerStateEvent::class.java)
            .filter { it.isStarted }
            .map { it.videoPlayerViewModel }
            .filter { it.isPlaying }
            .map { it.model.jwVideoId }
            .distinct()
            .map { VideoPreviewStartedEvent }
            .subscribe(widgetControllerEventSubject::onNext, Timber::e)
            .addTo(compositeDisposable)

        // A preview request becomes a ShowPreview action on the controller action subject.
        events
            .ofType(PlayerStateEvent::class.java)
            .filter { it.isPreviewRequested }
            .subscribe({ emitPreviewAction() }, Timber::e)
            .addTo(compositeDisposable)

        // Only SeldaTo views are cached, matching createPlayerView, which asks the factory only
        // for SeldaTo models.
        events
            .ofType(PlayerViewReleasedEvent::class.java)
            .filter { it.releasedModel.isSeldaTo }
            .subscribe({ playerViewFactory.cachePlayerView(it.playerView, it.releasedModel.jwVideoId) }, Timber::e)
            .addTo(compositeDisposable)

        // A tap on a recommendation over the player opens what it recommends.
        events
            .ofType(VideoPlayerTvEvent::class.java)
            .filter(AudioItemFilter.INSTANCE)
            .map(RecommendationsClickCaster)
            .map(ExtractRecommendationsEvent)
            .subscribe({ openLink(it.aureusOfferId, it.href.toLinkTarget()) }, Timber::e)
            .addTo(compositeDisposable)

        // Closing the player becomes a Stop action on the same subject.
        events
            .ofType(PlayerClosedEvent::class.java)
            .subscribe({ emitStopAction() }, Timber::e)
            .addTo(compositeDisposable)

        // attachToScreen attaches the view, pauses the other players and closes the floating
        // player before playback starts.
        events
            .ofType(PlayRequestedEvent::class.java)
            .map { it.videoPlayerViewModel }
            .compose(attachToScreen(screenViewModelsObservable))
            .subscribe({ it.startPlayback() }, Timber::e)
            .addTo(compositeDisposable)

        // Resets the preview only after the view is attached, so playback restarts from a cleared
        // preview state.
        events
            .ofType(ReplayRequestedEvent::class.java)
            .map { it.videoPlayerViewModel }
            .compose(attachToScreen(screenViewModelsObservable))
            .doOnNext { it.resetPreview() }
            .subscribe({ it.startPlayback() }, Timber::e)
            .addTo(compositeDisposable)

        // Every PreviewEvent clears the preview. The image preview comes back only when
        // canAutoplay holds, so an active, playing or floating player stays without one.
        events
            .ofType(PreviewEvent::class.java)
            .map { it.videoPlayerViewModel }
            .doOnNext { it.resetPreview() }
            .filter(this::canAutoplay)
            .subscribe({ it.showImagePreview() }, Timber::e)
            .addTo(compositeDisposable)

        // The flag is read once per subscription, so toggling it takes effect only after reset.
        val reuseEnabled = isFeatureFlagEnabled()
        if (reuseEnabled) {
            // isPlayable is evaluated per event against the current metadata. Combined with the
            // fallback filter below, each attach event is handled either here or there, never in
            // both.
            val playableEvents = events.filter { isPlayable() }
            // Drops a released player from the floating manager only when the manager has it
            // cached.
            playableEvents
                .ofType(PlayerStateEvent::class.java)
                .filter { it.isReleased }
                .filter { floatingPlayerManager.isCached(it.videoPlayerViewModel) }
                .map { it.videoPlayerViewModel }
                .subscribe(floatingPlayerManager::remove, Timber::e)
                .addTo(compositeDisposable)

            // An attached model the manager can reuse is handed its existing player through reuse,
            // and it is not started here.
            playableEvents
                .ofType(VideoAttachedEvent::class.java)
                .filter { floatingPlayerManager.isReusable(it.attachedModel) }
                .map { it.videoPlayerViewModel }
                .subscribe(floatingPlayerManager::reuse, Timber::e)
                .addTo(compositeDisposable)

            // create runs once in doOnNext, and the stream is shared by the two subscriptions
            // below, so every non-reusable attach calls create once.
            val createdViewModels =
                playableEvents
                    .ofType(VideoAttachedEvent::class.java)
                    .filter { !floatingPlayerManager.isReusable(it.attachedModel) }
                    .map { it.videoPlayerViewModel }
                    .doOnNext(floatingPlayerManager::create)
                    .share()
            // Models with the player enabled, and not shown in the floating player, attach and
            // start playing.
            createdViewModels
                .filter { shouldShowPlayer(it.model) }
                .compose(attachToScreen(screenViewModelsObservable))
                .subscribe({ it.startPlayback() }, Timber::e)
                .addTo(compositeDisposable)
            // The rest get a moving preview, and only when canAutoplay allows it.
            createdViewModels
                .filter { !shouldShowPlayer(it.model) }
                .filter(this::canAutoplay)
                .subscribe({ it.startVideoPreview() }, Timber::e)
                .addTo(compositeDisposable)
        }

        // The same split as the feature-flag branch, for pages without playable content or when
        // the flag is off. These players always start directly, with no reuse.
        val attachedViewModels =
            events
                .filter { !reuseEnabled || !isPlayable() }
                .ofType(VideoAttachedEvent::class.java)
                .map { it.videoPlayerViewModel }
        // Taken when reuse is off or the page has no playable content. Attach events get no
        // manager calls on this path.
        attachedViewModels
            .filter { shouldShowPlayer(it.model) }
            .compose(attachToScreen(screenViewModelsObservable))
            .subscribe({ it.startPlayback() }, Timber::e)
            .addTo(compositeDisposable)
        // The same preview rule as the reuse branch, applied without any create call.
        attachedViewModels
            .filter { !shouldShowPlayer(it.model) }
            .filter(this::canAutoplay)
            .subscribe({ it.startVideoPreview() }, Timber::e)
            .addTo(compositeDisposable)
        // Holds every subscription made above, including those in the reuse branch when it ran.
        return compositeDisposable
    }

    /**
     * True only for a player that is neither active nor playing, and whose video is not the one in
     * the floating player.
     */
    fun canAutoplay(videoPlayerViewModel: VideoPlayerViewModel): Boolean {
        return !videoPlayerViewModel.isActive &&
            !videoPlayerViewModel.isPlaying &&
            !isFloatingPlayerVideo(videoPlayerViewModel.currentModel.jwVideoId)
    }

    /**
     * Adds the model's autoplay setting to the canAutoplay rule. A player that may preview can
     * still be kept from autoplaying by that setting.
     */
    fun shouldAutoplayNext(videoPlayerViewModel: VideoPlayerViewModel): Boolean {
        return !videoPlayerViewModel.isActive && !videoPlayerViewModel.isPlaying &&
            videoPlayerViewModel.currentModel.isAutoplayEnabled &&
            !isFloatingPlayerVideo(videoPlayerViewModel.currentModel.jwVideoId)
    }

    /**
     * The floating check keeps a video that already plays in the floating player from also
     * starting inline.
     */
    fun shouldShowPlayer(model: VideoModel): Boolean {
        return model.isPlayerEnabled && !isFloatingPlayerVideo(model.jwVideoId)
    }

    /**
     * Returns false whenever the floating player is hidden. When it is shown with no model, the
     * null id never equals a given id, so the result is also false.
     */
    fun isFloatingPlayerVideo(jwVideoId: String): Boolean {
        if (!floatingPlayerController.isShowing) return false
        return floatingPlayerController.floatingModel?.jwVideoId == jwVideoId
    }

    /**
     * Clears every preview first and only then starts new ones. Starting before the clear would
     * wipe the preview that was just started.
     */
    fun refreshPlayers(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        videoPlayerViewModels.forEach { it.resetPreview() }
        videoPlayerViewModels.filter { canAutoplay(it) }.forEach { it.startVideoPreview() }
    }

    /**
     * Calls autoplay only on players passing shouldAutoplayNext; the others are left as they are.
     */
    fun startPlayers(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        videoPlayerViewModels.filter { shouldAutoplayNext(it) }.forEach { it.autoplay() }
    }

    private fun pauseViewModels(viewModels: List<VideoPlayerViewModel>) {
        viewModels.forEach { it.pause() }
    }

    private fun releaseViewModels(viewModels: List<VideoPlayerViewModel>) {
        viewModels.forEach { it.release() }
    }

    /**
     * Clears before subscribing, because subscribeToEvents refuses to run while disposables is
     * non-empty.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Does nothing but log when subscriptions from an earlier start are still active.
     */
    override fun start() {
        subscribeToEvents()
    }

    /**
     * Disposes all subscriptions, after which start or reset may subscribe again.
     */
    override fun stop() {
        disposables.clear()
    }

    /**
     * Merges players reported as attached with visible players that are not active, and passes
     * VISIBILITY_DEBOUNCE_MS to both extension streams. Each candidate that passes canAutoplay
     * starts its moving preview.
     */
    fun subscribeAttachState(events: Observable<AttachEvent>): io.reactivex.rxjava3.disposables.Disposable {
        val attachedPlayerEvents =
            events.attachedItems<VideoPlayerViewModel>(computationScheduler, VISIBILITY_DEBOUNCE_MS)
        // Each visible player is wrapped into a one-element list with active players removed. The
        // empty lists are dropped, and the rest are flattened again in the merge below.
        val visiblePlayerEvents =
            events
                .visibleItems<VideoPlayerViewModel>(computationScheduler, VISIBILITY_DEBOUNCE_MS)
                .map { viewModel -> listOf(viewModel).filterNot { it.isActive } }
                .filter { it.isNotEmpty() }
        return Observable.merge(attachedPlayerEvents, visiblePlayerEvents.flatMapIterable { it })
            .filter(this::canAutoplay)
            .subscribe({ it.startVideoPreview() }, Timber::e)
    }

    /**
     * Maps four screen events onto bulk operations over the players of the latest screen list.
     * Detached view models are the exception: they come from the event itself.
     */
    fun subscribeLifecycle(
        events: Observable<WidgetEvent>,
        screenViewModelsObservable: Observable<WidgetListViewModel>,
    ): io.reactivex.rxjava3.disposables.Disposable {
        val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
        // ConfigurationChangedEvent stands for ViewResumedEvent here. It hands every player to
        // updatePlayers, which creates or reuses its floating-manager entry.
        events
            .ofType(ConfigurationChangedEvent::class.java)
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.viewModels.videoPlayerViewModels()
            }
            .subscribe(this::updatePlayers, Timber::e)
            .addTo(compositeDisposable)
        // PauseEvent stands for ViewDetachedEvent here, and it pauses every player on the screen.
        events
            .ofType(PauseEvent::class.java)
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.viewModels.videoPlayerViewModels()
            }
            .subscribe(this::pauseViewModels, Timber::e)
            .addTo(compositeDisposable)
        // ResumeEvent stands for ViewRefreshedEvent here. doOnNext runs refreshPlayers before
        // startPlayers, so previews are reset and restarted before eligible players autoplay.
        events
            .ofType(ResumeEvent::class.java)
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.viewModels.videoPlayerViewModels()
            }
            .doOnNext(this::refreshPlayers)
            .subscribe(this::startPlayers, Timber::e)
            .addTo(compositeDisposable)
        // Releases only the view models named in the event, with no screen lookup, so it also
        // works before any screen list has been emitted.
        events
            .ofType(ViewModelsDetachedEvent::class.java)
            .map { it.viewModels.videoPlayerViewModels() }
            .subscribe(this::releaseViewModels, Timber::e)
            .addTo(compositeDisposable)
        return compositeDisposable
    }

    /**
     * Acts on the first active player only; when no player is active, nothing happens. A prepared
     * player is always resumed, and is first paused when not already paused; an unprepared one is
     * only prepared.
     */
    fun resumeFirstVideoPlayer(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        videoPlayerViewModels.firstOrNull { it.isActive }?.let {
            if (it.isPrepared) {
                if (!it.isPaused) {
                    it.pause()
                }
                it.resume()
            } else {
                it.prepare()
            }
        }
    }

    /**
     * Resumes the first active player whenever the controller reports Closed. Other
     * SeldaToControllerEvent types are ignored.
     */
    fun subscribeToWidgetEvents(
        events: Observable<SeldaToControllerEvent>,
        screenViewModelsObservable: Observable<WidgetListViewModel>,
    ): io.reactivex.rxjava3.disposables.Disposable =
        events
            .ofType(SeldaToControllerEvent.Closed::class.java)
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.viewModels.videoPlayerViewModels()
            }
            .subscribe(this::resumeFirstVideoPlayer, Timber::e)

    /**
     * skip(1) drops the first value, and distinctUntilChanged drops repeats, so only real later
     * changes refresh the previews. For example, false, true, true, false refreshes twice.
     */
    @VisibleForTesting
    fun subscribeUserSubscriptionChanges(
        hasUserSubscriptionObservable: Observable<Boolean>,
        screenViewModelsObservable: Observable<WidgetListViewModel>,
    ): io.reactivex.rxjava3.disposables.Disposable =
        hasUserSubscriptionObservable
            .skip(1L)
            .distinctUntilChanged()
            .filter { isPlayable() }
            .withLatestFrom(screenViewModelsObservable) { _, screenViewModels ->
                screenViewModels.viewModels.videoPlayerViewModels()
            }
            .subscribe(this::refreshPlayers, Timber::e)

    /*
       Hands a SeldaTo player view coming back from the floating player
       to the matching video player on the screen.
    */
    @VisibleForTesting
    fun subscribeActions(
        actions: Observable<Any>,
        screenViewModelsObservable: Observable<WidgetListViewModel>,
    ): io.reactivex.rxjava3.disposables.Disposable =
        actions
            .ofType(FloatingPlayerAction::class.java)
            .map { it.playerView }
            .withLatestFrom(screenViewModelsObservable) { seldaToPlayerView, screenViewModels ->
                val videoPlayerViewModels = screenViewModels.viewModels.videoPlayerViewModels()
                // Called for its effect only. The value of this combiner is ignored, and the
                // subscriber's success handler does nothing.
                bindSeldaToPlayer(seldaToPlayerView, videoPlayerViewModels)
            }.subscribe(
                {
                },
                Timber::e,
            )

    /*
    Setting player in the sequence of updating, if the pip video is equal to up-coming
    video then reuse the instance otherwise create new video view.
    */
    fun updatePlayers(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        // Each model is checked separately, so one list can mix reused and newly created players.
        videoPlayerViewModels.forEach {
            val model = it.model

            if (floatingPlayerManager.isReusable(model)) {
                floatingPlayerManager.reuse(it)
            } else {
                floatingPlayerManager.create(it)
            }
        }
    }

    /**
     * False for null metadata; otherwise it defers to hasPlayableContent.
     */
    private fun isPlayable(): Boolean =
        metadata.let {
            it != null && it.hasPlayableContent()
        }

    /**
     * Read each time it is called. subscribeVideoPlayerEvents calls it once per subscription.
     */
    private fun isFeatureFlagEnabled(): Boolean {
        val featureFlags = featureFlagsProvider.getFeatureFlags()
        return featureFlags.isPlayerReuseEnabled
    }

    /**
     * A looping player never counts as having a next item, even when the playlist offers one.
     */
    fun hasNextPlaylistItem(videoPlayerWithNextPlaylistItem: VideoPlayerWithNextPlaylistItem): Boolean =
        !videoPlayerWithNextPlaylistItem.videoPlayerViewModel.isLooping &&
            videoPlayerWithNextPlaylistItem.nextPlaylistItemViewModel != null

    /**
     * Emitted on play, replay, attach-to-screen and player close.
     */
    private fun emitStopAction() = widgetControllerActionSubject.onNext(WidgetControllerAction.Stop)

    private fun emitPreviewAction() = widgetControllerActionSubject.onNext(WidgetControllerAction.ShowPreview)

    /**
     * Hands the incoming view to the first inactive player whose model has the same jwVideoId as
     * the view's video id. When no player matches, or attaching did not leave isPlayerAttached
     * true, playback on the view is stopped. A null or false isPlayerAttached both count as not
     * attached.
     */
    fun bindSeldaToPlayer(
        seldaToPlayerView: SeldaToPlayerView,
        viewModels: List<VideoPlayerViewModel>,
    ) {
        val viewModel =
            viewModels.filter {
                it.isActive.not()
            }.firstOrNull { it.model.jwVideoId == seldaToPlayerView.viewModel?.videoId }
        viewModel?.attachPlayerView(seldaToPlayerView)
        if (viewModel == null || viewModel.isPlayerAttached != true) {
            seldaToPlayerView.viewModel?.stopPlayback()
        }
    }

    /**
     * The metadata passed along is the provider's value at the moment of navigation.
     */
    private fun openLink(
        aureusOfferId: String?,
        link: Link,
    ) {
        navigationController.goToLink(
            aureusOfferId = aureusOfferId,
            link = link,
            metadata = metadata,
        )
    }

    /**
     * Returns null for every model that is not SeldaTo, without asking the factory.
     */
    fun createPlayerView(model: VideoModel): SeldaToPlayerView? =
        if (model.isSeldaTo) {
            playerViewFactory.getPlayerView(model.jwVideoId)
        } else {
            null
        }

    /**
     * Closes only a showing floating player, so calling this repeatedly is harmless.
     */
    fun stopFloatingPlayer() {
        if (floatingPlayerController.isShowing) {
            floatingPlayerController.close()
        }
    }

    /**
     * Runs on uiScheduler through observeOnUiThread. The view is attached before any start, and
     * onViewAttached is called last, after playback may already have begun.
     */
    private fun attachVideoPlayer(videoPlayerViewModel: VideoPlayerViewModel) {
        val playerView = createPlayerView(videoPlayerViewModel.model)
        // Models that are not SeldaTo, or with no view in the factory, get their player view
        // detached rather than left as it was.
        if (playerView == null) {
            videoPlayerViewModel.detachPlayerView()
        } else {
            videoPlayerViewModel.attachPlayerView(playerView)
            if (videoPlayerViewModel.shouldStartOnAttach) {
                videoPlayerViewModel.startPlayback()
            }
            videoPlayerViewModel.onViewAttached(playerView)
        }
    }

    /**
     * Removes only the entry for this id; other cached views stay.
     */
    private fun removePlayerFromCache(jwVideoId: String) {
        playerViewFactory.removePlayerView(jwVideoId)
    }

    // Attaches the player view on the UI thread, then continues on the computation scheduler.
    private fun observeOnUiThread(): ObservableTransformer<VideoPlayerViewModel, VideoPlayerViewModel> =
        ObservableTransformer { upstream ->
            upstream
                .observeOn(uiScheduler)
                .doOnNext(this::attachVideoPlayer)
                .observeOn(computationScheduler)
        }

    /**
     * Attaches the view on the UI thread, then pauses every other player on the latest screen,
     * compared by equality. It then closes the floating player and emits Stop. Items arriving
     * before the first screen list are dropped by withLatestFrom.
     */
    private fun attachToScreen(
        screenViewModelsObservable: Observable<WidgetListViewModel>,
    ): ObservableTransformer<VideoPlayerViewModel, VideoPlayerViewModel> =
        ObservableTransformer { upstream ->
            upstream
                .compose(observeOnUiThread())
                .withLatestFrom(screenViewModelsObservable) { videoPlayerViewModel, screenViewModels ->
                    pauseViewModels(
                        screenViewModels.viewModels.videoPlayerViewModels().filter { it != videoPlayerViewModel },
                    )
                    // The item passes through unchanged, so the next step, usually startPlayback,
                    // acts on the same player.
                    videoPlayerViewModel
                }
                .doOnNext { stopFloatingPlayer() }
                .doOnNext { emitStopAction() }
        }

    /**
     * Pairs a finished player with the playlist item that may follow it. A null next item means
     * there is nothing to continue to.
     */
    data class VideoPlayerWithNextPlaylistItem(
        val nextPlaylistItemViewModel: PlaylistItemViewModel?,
        val videoPlayerViewModel: VideoPlayerViewModel,
    )

    // Entry points of the function objects of this controller (the *Ref and *Reference classes).
    val eventSubject: Subject<WidgetControllerEvent>
        get() = widgetControllerEventSubject

    /**
     * Resolved lazily from Koin with metadataProvider as its parameter, so it is only built when
     * trailer configuration first needs it.
     */
    private val videoSubscriptionBlocker: VideoSubscriptionBlocker by
        org.koin.java.KoinJavaComponent.inject(VideoSubscriptionBlocker::class.java, null) { org.koin.core.parameter.parametersOf(metadataProvider) }

    /**
     * Same result as hasNextPlaylistItem: false for looping players and for a missing next item.
     */
    fun shouldNavigateToNextPlaylistItem(videoPlayerWithNextPlaylistItem: VideoPlayerWithNextPlaylistItem): Boolean =
        hasNextPlaylistItem(videoPlayerWithNextPlaylistItem)

    /** Players that may autoplay show their still preview unless the model asks for the moving one. */
    fun shouldShowImagePreview(videoPlayerViewModel: VideoPlayerViewModel): Boolean =
        canAutoplay(videoPlayerViewModel) && !videoPlayerViewModel.currentModel.isAnimatedPreviewEnabled

    /**
     * When canAutoplay holds, exactly one of this and shouldShowImagePreview is true, chosen by
     * isAnimatedPreviewEnabled. When it does not hold, both are false.
     */
    fun shouldShowVideoPreview(videoPlayerViewModel: VideoPlayerViewModel): Boolean =
        canAutoplay(videoPlayerViewModel) && videoPlayerViewModel.currentModel.isAnimatedPreviewEnabled

    /**
     * Only starts playback; no view is attached here.
     */
    fun initializeSeldaToPlayerAndStart(videoPlayerViewModel: VideoPlayerViewModel) {
        videoPlayerViewModel.startPlayback()
    }

    /** Releases the players of those view models that have one. */
    fun removeInitializedSeldaToPlayer(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        // Inactive view models are skipped and keep their state.
        videoPlayerViewModels.filter { it.isActive }.forEach { it.releaseViewModel() }
    }

    /**
     * Resets the preview of every given player, with no eligibility check.
     */
    fun removeVideoPreviews(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        videoPlayerViewModels.forEach { it.resetPreview() }
    }

    /**
     * Same rule as the second half of refreshPlayers, but without clearing previews first.
     */
    fun showVideoPreviews(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        videoPlayerViewModels.filter(this::canAutoplay).forEach { it.startVideoPreview() }
    }

    /**
     * Null entries are skipped, so a list from ScreenModelsMapper can be passed as it is.
     */
    fun pauseAllVideoPlayers(videoPlayerViewModels: List<VideoPlayerViewModel?>) {
        videoPlayerViewModels.forEach { it?.pause() }
    }

    /**
     * Delegates to updatePlayers, the same path that ConfigurationChangedEvent takes.
     */
    fun notifyAllVideoPlayersConfigurationChanged(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        updatePlayers(videoPlayerViewModels)
    }

    /**
     * Public entry to the private cache removal, used by CacheRemovalRef.
     */
    fun removeSeldaToPlayerFromCache(jwVideoId: String) {
        removePlayerFromCache(jwVideoId)
    }

    /** Blocked (plus) videos play their trailer, with the play button labelled as such. */
    fun configureAllRalbeDorVideoPlayers(videoPlayerViewModels: List<VideoPlayerViewModel>) {
        // Each player is passed to the blocker one by one, in list order.
        videoPlayerViewModels.forEach(videoSubscriptionBlocker::configureTrailerAndPlayButtonLabel)
    }

    companion object {
        /**
         * Passed to both attachedItems and visibleItems in subscribeAttachState.
         */
        private const val VISIBILITY_DEBOUNCE_MS = 250L
    }


    /**
     * Returns the event's view model unchanged.
     */
    internal object WrappedItemSelector : (VideoPlayerViewReadyEvent) -> VideoPlayerViewModel {
        override fun invoke(input: VideoPlayerViewReadyEvent) = input.viewModel
    }

    /**
     * Matches only events whose inner player event is an EndEvent.
     */
    internal object HlsStreamFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is EndEvent
    }

    /**
     * Collects the nested players from the source's days.
     */
    internal object PreviewItemsSelector : (ItemsSource) -> List<VideoPlayerViewModel> {
        override fun invoke(input: ItemsSource) = input.days.collectNestedItems()
    }

    /**
     * Forwards every throwable to the given forest's e method.
     */
    internal class QueueErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Wraps one string into a single-element impression list.
     */
    internal object SingleItemWrapper : (String) -> RecommendedWidgetImpressionEvent {
        override fun invoke(input: String) = RecommendedWidgetImpressionEvent(listOf(input))
    }

    /**
     * Shows the end-of-trailer blocker for the given player.
     */
    internal class TrailerBlockerRef(private val subscriptionBlocker: VideoSubscriptionBlocker) : (VideoPlayerViewModel) -> Unit {
        override fun invoke(p1: VideoPlayerViewModel) =
            subscriptionBlocker.showEndOfTrailerBlocker(p1)

    }

    /**
     * Stops the player only when its view model is fullscreen; other events are ignored.
     */
    internal object AutoplayStopper : (VideoPlayerTvEvent) -> Unit {
        override fun invoke(input: VideoPlayerTvEvent) {
            if (input.viewModel.isFullscreen) {
                input.viewModel.onPlayerStop()
            }
        }
    }

    /**
     * Forwards every throwable to logTree.e, like the other relays.
     */
    internal class LoadErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Matches only clicks that enter floating mode.
     */
    internal object LiveStreamFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is FloatingModeEnterClickEvent
    }

    /**
     * Keeps only non-empty lists.
     */
    internal object NonEmptyListFilter : (List<VideoPlayerViewModel>) -> Boolean {
        override fun invoke(list: List<VideoPlayerViewModel>) = list.isNotEmpty()
    }

    /**
     * Matches only reload clicks.
     */
    internal object ExtraTypeFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is TvPlayerReloadClickEvent
    }

    /**
     * Like the completed-player pairing in subscribeVideoPlayerEvents, but it takes the next item
     * from widgets and the player from the event.
     */
    internal object ScreenStateCombiner : (VideoPlayerTvEvent, WidgetListViewModel) -> VideoPlayerWithNextPlaylistItem {
        override fun invoke(
            event: VideoPlayerTvEvent,
            screenViewModels: WidgetListViewModel,
        ) =
            VideoPlayerWithNextPlaylistItem(
                nextPlaylistItemViewModel = screenViewModels.widgets.nextPlaylistItem(),
                videoPlayerViewModel = event.viewModel
            )
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class PlaybackErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Same test as HlsStreamFilter: an EndEvent inside the event.
     */
    internal object StreamTypeFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is EndEvent
    }

    /**
     * Returns the event's view model.
     */
    internal object PrimaryItemSelector : (VideoPlayerTvEvent) -> VideoPlayerViewModel {
        override fun invoke(input: VideoPlayerTvEvent) = input.viewModel
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class ResumeErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Delegates to showVideoPreviews, so only players passing canAutoplay start previews.
     */
    internal class VideoPreviewsShower(private val presenter: VideoPlayerPresenter) :
        (List<VideoPlayerViewModel>) -> Unit {
        override fun invoke(p1: List<VideoPlayerViewModel>): Unit = presenter.showVideoPreviews(p1)
    }

    /**
     * A null headline becomes an empty string, so the result is never null.
     */
    internal object TitleSelector : (VideoPlayerTvEvent) -> String {
        override fun invoke(input: VideoPlayerTvEvent) = input.playerState.headline.orEmpty()
    }

    /**
     * Ignores the resume event and collects the nested players of the screen's widgets.
     */
    internal object PreviewListSelector :
        (ViewResumedEvent, WidgetListViewModel) -> List<VideoPlayerViewModel> {
        override fun invoke(firstData: ViewResumedEvent, screenViewModels: WidgetListViewModel) =
            screenViewModels.widgets.collectNestedItems()
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class BufferErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Returns the player half of the pair.
     */
    internal object PlayerItemSelector : (VideoPlayerWithNextPlaylistItem) -> VideoPlayerViewModel {
        override fun invoke(firstData: VideoPlayerWithNextPlaylistItem) =
            firstData.videoPlayerViewModel
    }

    /**
     * Delegates to removeSeldaToPlayerFromCache with the given id.
     */
    internal class CacheRemovalRef(private val presenter: VideoPlayerPresenter) : (String) -> Unit {
        override fun invoke(p1: String): Unit = presenter.removeSeldaToPlayerFromCache(p1)
    }

    /**
     * Returns the model's aureusOfferId, which may be null; SourcePresenceFilter keeps only
     * non-null ones.
     */
    internal object SourceUrlSelector : (TvPlayerRecommendationsImpressionEvent) -> String? {
        override fun invoke(input: TvPlayerRecommendationsImpressionEvent) =
            input.model.aureusOfferId
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class AdErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Calls onPlayerError with RecommendationsShownReason.VIDEO_END for the given player.
     */
    internal object VideoEndNotifier : (VideoPlayerViewModel) -> Unit {
        override fun invoke(input: VideoPlayerViewModel) =
            input.onPlayerError(RecommendationsShownReason.VIDEO_END)
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class StreamErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Matches only error events.
     */
    internal object ExternalSourceFilter : (VideoPlayerTvEvent) -> Boolean {
        override fun invoke(input: VideoPlayerTvEvent) = input.tvPlayerEvent is ErrorEvent
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class ControlErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class TrailerErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Delegates to notifyAllVideoPlayersConfigurationChanged, which reuses or creates a
     * floating-manager entry per player.
     */
    internal class ConfigChangeRef(private val presenter: VideoPlayerPresenter) : (List<VideoPlayerViewModel>) -> Unit {
        override fun invoke(p1: List<VideoPlayerViewModel>): Unit = presenter.notifyAllVideoPlayersConfigurationChanged(p1)
    }

    /**
     * Pushes each marker into the given subject.
     */
    internal class OnNextRelay(private val eventSubject: Subject<Marker>) : (Marker) -> Unit {
        override fun invoke(p1: Marker): Unit =
            eventSubject.onNext(p1)

    }

    /**
     * Keeps a pair only when its player already has a player view.
     */
    internal object PlayerReadyFilter : (VideoPlayerWithNextPlaylistItem) -> Boolean {
        override fun invoke(firstData: VideoPlayerWithNextPlaylistItem) =
            firstData.videoPlayerViewModel.hasPlayerView()
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class SeekErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * Forwards every throwable to logTree.e.
     */
    internal class ThumbnailErrorRelay(private val logTree: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable): Unit = logTree.e(p1)
    }

    /**
     * True only when the model carries an aureusOfferId.
     */
    internal object SourcePresenceFilter : (TvPlayerRecommendationsImpressionEvent) -> Boolean {
        override fun invoke(input: TvPlayerRecommendationsImpressionEvent) =
            input.model.aureusOfferId != null
    }

    /**
     * Returns the provider's blocks as the player list.
     */
    internal object PlaylistItemsSelector : (ContentProvider) -> List<VideoPlayerViewModel> {
        override fun invoke(input: ContentProvider) = input.getBlocks()
    }

    /**
     * Throws on a pair with no next item, so callers must filter with hasNextPlaylistItem first,
     * as the completed-player stream does.
     */
    public object VideoSourceMapper: (VideoPlayerWithNextPlaylistItem) -> Link {
        override fun invoke(p1: VideoPlayerWithNextPlaylistItem): Link {
            return p1.nextPlaylistItemViewModel!!.model.teaserArticleLink.href.toLinkTarget()
        }
    }

    /**
     * Returns the event's view model, the same mapping as WrappedItemSelector.
     */
    public object PlayerModelMapper: (VideoPlayerViewReadyEvent) -> VideoPlayerViewModel {
        override fun invoke(p1: VideoPlayerViewReadyEvent): VideoPlayerViewModel {
            return p1.viewModel
        }
    }

    /**
     * Ignores the detach event and collects the nested players from the widgets, as a list whose
     * entries may be null.
     */
    public object ScreenModelsMapper: (ViewDetachedEvent,WidgetListViewModel) -> List<VideoPlayerViewModel?>{
        override fun invoke(p1: ViewDetachedEvent, screenViewModels: WidgetListViewModel): List<VideoPlayerViewModel?> {
          return screenViewModels.widgets.collectNestedItems()
        }

    }

    /**
     * Clears the view model carried by the event.
     */
    public object DismissAction:(VideoPlayerTvEvent)->Unit{
        override fun invoke(p1: VideoPlayerTvEvent) {
            p1.viewModel.clearViewModel()
        }
    }

    /**
     * Answers with the route's isPlayable result.
     */
    public object IsPlayableMapper:(VideoPlayerTvPlayerViewCreatedEvent)->Boolean{
        override fun invoke(p1: VideoPlayerTvPlayerViewCreatedEvent): Boolean {
            return p1.route.isPlayable()
        }
    }

    /**
     * Shows the video without the trailer blocker for the given player.
     */
    public class ShowWithoutTrailerBlockerRef(val receiver: VideoSubscriptionBlocker):(VideoPlayerViewModel)->Unit{
        override fun invoke(p1: VideoPlayerViewModel) {
            receiver.showVideoWithoutTrailerBlocker(p1)
        }
    }
    /**
     * Returns the event's view model.
     */
    public object ModelOfItemMapper:(VideoPlayerViewReadyEvent)->VideoPlayerViewModel{
        override fun invoke(p1: VideoPlayerViewReadyEvent): VideoPlayerViewModel {
            return p1.viewModel
        }

    }
    /**
     * Delegates to pauseAllVideoPlayers, which skips null entries.
     */
    public class PauseAllVideoPlayersRef(private val receiver:VideoPlayerPresenter):(List<VideoPlayerViewModel?>)->Unit{
        override fun invoke(p1: List<VideoPlayerViewModel?>) {
                receiver.pauseAllVideoPlayers(p1)
        }
    }

    /**
     * Returns the event's route as the player model.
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

    /**
     * Applies the trailer and play-button label setup to one player, as
     * configureAllRalbeDorVideoPlayers does for a list.
     */
    public class ConfigureTrailerRef(private val receiver:VideoSubscriptionBlocker):(VideoPlayerViewModel)->Unit{
        override fun invoke(p1: VideoPlayerViewModel) {
          receiver.configureTrailerAndPlayButtonLabel(p1)
        }
    }
}
