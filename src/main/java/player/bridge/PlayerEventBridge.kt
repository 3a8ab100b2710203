/*
 * Sits between app code and a JW Player instance and works in two directions. Commands such as
 * play, seek or loadMedia become PlayerViewModelAction objects pushed onto an actions stream. JW
 * Player events passed to dispatchEvent become PlayerEvent objects pushed onto an events stream.
 * Both streams are PublishSubjects, so a subscriber sees only items emitted after it subscribes. A
 * ReadyEvent attaches the player's control bar view model, which later time and seek events read
 * for duration and live-edge state.
 */
package player.bridge

import app.seldato.model.ErrorInfo
import app.seldato.model.MediaModel
import app.player.settings.PlayerSettings
import app.player4.millisToSeconds
import com.jwplayer.pub.api.UiGroup
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import metadata.MetadataParser
import player.event.PlayerAdTimeEvent
import player.event.PlayerBufferEvent
import player.event.PlayerCaptionsTextEvent
import player.event.PlayerCastEvent
import player.event.PlayerEndedEvent
import player.event.PlayerErrorEvent
import player.event.PlayerEvent
import player.event.PlayerFailedEvent
import player.event.PlayerFirstFrameEvent
import player.event.PlayerGfxFrameEvent
import player.event.PlayerLoadedEvent
import player.event.PlayerMuteEvent
import player.event.PlayerPausedEvent
import player.event.PlayerPlayingEvent
import player.event.PlayerReadyEvent
import player.event.PlayerSeekedEvent
import player.event.PlayerSeekingEvent
import player.event.PlayerSkippedEvent
import player.event.PlayerStartedEvent
import player.event.PlayerStoppedEvent
import player.event.PlayerTimeEvent
import player.event.PlayerWarningEvent
import player.event.TimelineEvent
import player.ui.config.ImaAdvertisingConfigFactory
import player.ui.config.ImaDaiSettingsFactory
import player.ui.config.JwControlBarLocator
import player.ui.config.StreamTypeResolver

/**
 * Collaborators are injected. The scheduler affects only the delivery of actions, not of events.
 */
class PlayerEventBridge internal constructor(
    private val imaAdvertisingConfigProvider: ImaAdvertisingConfigFactory,
    private val imaDaiSettingsProvider: ImaDaiSettingsFactory,
    private val jwControlBarViewModelProvider: JwControlBarLocator,
    private val liveMetadataParser: MetadataParser,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val videoTypeProvider: StreamTypeResolver,
) {

    /**
     * Control bar view model of the current player. It is null until a ReadyEvent attaches one,
     * stays null if the locator finds none, and is cleared by close.
     */
    private var player: com.jwplayer.pub.ui.viewmodels.ControlbarViewModel? = null

    /**
     * Commands for whoever subscribes to getActions. The subject keeps no history, so an action
     * emitted before anyone subscribes is lost.
     */
    private val actionsSubject: io.reactivex.rxjava3.subjects.Subject<PlayerViewModelAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /**
     * Translated player events; like actions, they are not replayed to late subscribers.
     */
    private val eventsSubject: io.reactivex.rxjava3.subjects.Subject<PlayerEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * hide stops subscribers from pushing into the subject, and observeOn delivers actions on the
     * UI scheduler whatever thread emitted them.
     */
    fun getActions(): io.reactivex.rxjava3.core.Observable<PlayerViewModelAction> {
        return actionsSubject.hide().observeOn(uiScheduler)
    }

    /**
     * No scheduler is applied here, so events arrive on whichever thread called dispatchEvent.
     */
    fun getEvents(): io.reactivex.rxjava3.core.Observable<PlayerEvent> {
        return eventsSubject.hide()
    }

    /**
     * Looks up the view model for the given player and hides its UI layer. If the lookup returns
     * null, player becomes null and nothing is hidden.
     */
    fun attachPlayer(jwPlayer: com.jwplayer.pub.api.JWPlayer) {
        player = jwControlBarViewModelProvider.getControlBarViewModel(jwPlayer)
            ?.also { viewModel ->
                viewModel.setUiLayerVisibility(false)
            }
    }

    /**
     * Does nothing when no view model is attached.
     */
    fun releasePlayer() {
        player?.onDestroy()
    }

    /**
     * Each command method only emits an action and never calls the player itself, so its effect
     * depends on the subscriber to getActions.
     */
    fun play() {
        actionsSubject.onNext(PlayAction)
    }

    fun pause() {
        actionsSubject.onNext(PauseAction)
    }

    fun stop() {
        actionsSubject.onNext(StopAction)
    }

    fun next() {
        actionsSubject.onNext(NextAction)
    }

    fun previous() {
        actionsSubject.onNext(PreviousAction)
    }

    /**
     * Emits CloseAction and then drops the view model. Time and seek events then report a null
     * duration and no live edge until another ReadyEvent arrives.
     */
    fun close() {
        actionsSubject.onNext(CloseAction)
        player = null
    }

    /**
     * The seconds value is passed unchanged into SeekAction.
     */
    fun seek(playheadInSeconds: Double) {
        actionsSubject.onNext(SeekAction(playheadInSeconds))
    }

    /**
     * Builds ad settings, a playlist and a config, then emits one LoadMediaAction; nothing is sent
     * to the player here. The two ad builders gate on isLive in opposite ways, so at most one
     * result is non-null. For example, isLive true with ads on and an asset key gives DAI settings
     * and no advertising config.
     */
    fun loadMedia(mediaModel: MediaModel, playerSettings: PlayerSettings) {
        val advertisingConfig = createAdvertisingConfig(
            adTagUrl = playerSettings.adTagUrl,
            isAdsEnabled = playerSettings.areAdsEnabled,
            isLive = playerSettings.isLive,
        )
        val daiSettings = createDaiSettings(
            daiAdTagParameters = playerSettings.daiAdTagParameters,
            daiAssetKey = playerSettings.daiAssetKey,
            isAdsEnabled = playerSettings.areAdsEnabled,
            isLive = playerSettings.isLive,
        )
        // The start offset is held in milliseconds, but the playlist item takes seconds, so it is
        // converted first.
        val playlist = buildPlaylist(
            daiSettings,
            mediaModel,
            playerSettings.startFromInMs.millisToSeconds(),
        )
        val config = buildPlayerConfig(advertisingConfig, playerSettings.isAutoplay, playlist, playerSettings.isStartedMuted)


        actionsSubject.onNext(LoadMediaAction(config))
    }

    fun mute(isMuted: Boolean) {
        actionsSubject.onNext(MuteAction(isMuted))
    }

    fun restart() {
        actionsSubject.onNext(RestartAction)
    }

    /**
     * Client-side IMA config is built only for non-live media with ads enabled and a tag URL. Any
     * failed condition yields null, which buildPlayerConfig passes on as no advertising.
     */
    fun createAdvertisingConfig(
        adTagUrl: String?,
        isAdsEnabled: Boolean,
        isLive: Boolean,
    ): com.jwplayer.pub.api.configuration.ads.AdvertisingConfig? =
        if (!isAdsEnabled || isLive || adTagUrl == null)
            null
        else {
            imaAdvertisingConfigProvider.createAdvertisingConfig(adTagUrl)
        }

    /**
     * Mirror of createAdvertisingConfig for live streams: it needs ads enabled, isLive true and an
     * asset key. The parameter map is forwarded as is, even when empty.
     */
    fun createDaiSettings(
        daiAdTagParameters: Map<String, String>,
        daiAssetKey: String?,
        isAdsEnabled: Boolean,
        isLive: Boolean,
    ): ImaDaiSettings? =
        if (!isAdsEnabled || !isLive || daiAssetKey == null)
            null
        else {
            imaDaiSettingsProvider.createDaiSettings(daiAdTagParameters, daiAssetKey)
        }


    /**
     * Combines ads, playlist, autostart and mute flags with uniform stretching and the UI groups
     * hidden by createDisabledFeatures.
     */
    fun buildPlayerConfig(
        advertisingConfig: com.jwplayer.pub.api.configuration.ads.AdvertisingConfig?,
        autoplay: Boolean,
        playlist: List<PlaylistItem>,
        startMuted: Boolean,
    ): PlayerConfig {
        val builder = PlayerConfig.Builder()
        builder.advertisingConfig(advertisingConfig)
        builder.autostart(autoplay)
        builder.mute(startMuted)
        builder.playlist(playlist)
        builder.stretching("uniform")
        builder.uiConfig(createDisabledFeatures())

        return builder.build()
    }

    /**
     * Returns a one-item list. A null imaDaiSettings is handed to the builder as is.
     */
    fun buildPlaylist(
        imaDaiSettings: ImaDaiSettings?,
        mediaModel: MediaModel,
        startFromInSeconds: Double,
    ) = listOf(
            PlaylistItem.Builder().apply {
                file(mediaModel.fileUrl)
                imaDaiSettings(imaDaiSettings)
                image(mediaModel.imageUrl)
                startTime(startFromInSeconds)
                title(mediaModel.title)
            }.build()
    )

    /**
     * Hides each listed JW UI group: overlays, control bar, center and side controls, menus and
     * submenus, the error view, casting, chapters and ad controls. As a result, none of these
     * built-in groups are shown.
     */
    fun createDisabledFeatures(): com.jwplayer.pub.api.configuration.UiConfig {
        val builder = com.jwplayer.pub.api.configuration.UiConfig.Builder()
        builder.hide(UiGroup.OVERLAY)
        builder.hide(UiGroup.CONTROLBAR)
        builder.hide(UiGroup.CENTER_CONTROLS)
        builder.hide(UiGroup.NEXT_UP)
        builder.hide(UiGroup.SIDE_SEEK)
        builder.hide(UiGroup.LOGO_VIEW)
        builder.hide(UiGroup.ERROR)
        builder.hide(UiGroup.PLAYLIST)
        builder.hide(UiGroup.SETTINGS_QUALITY_SUBMENU)
        builder.hide(UiGroup.SETTINGS_CAPTIONS_SUBMENU)
        builder.hide(UiGroup.SETTINGS_PLAYBACK_SUBMENU)
        builder.hide(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU)
        builder.hide(UiGroup.SETTINGS_MENU)
        builder.hide(UiGroup.PLAYER_CONTROLS_CONTAINER)
        builder.hide(UiGroup.CASTING_MENU)
        builder.hide(UiGroup.CHAPTERS)
        builder.hide(UiGroup.ADS_CONTROL)

        return builder.build()
    }


    /**
     * Translates one JW Player event into at most one PlayerEvent. The exceptions are MetaEvent,
     * which can yield two, and ReadyEvent, which also attaches the player. The when takes the
     * first matching type, and unlisted types fall to else and emit nothing. Read each handler's
     * body rather than its name: PauseEvent reaches onAdImpression, which emits PlayerPausedEvent.
     */
    fun dispatchEvent(event: com.jwplayer.pub.api.events.Event) =
        when (event) {
            is com.jwplayer.pub.api.events.PauseEvent -> onAdImpression()
            is com.jwplayer.pub.api.events.CompleteEvent -> onAdClicked()
            is com.jwplayer.pub.api.events.ErrorEvent -> onPlayerError(event)
            is com.jwplayer.pub.api.events.PlayEvent -> onBufferFull()
            is com.jwplayer.pub.api.events.FirstFrameEvent -> onComplete()
            is com.jwplayer.pub.api.events.AdPauseEvent -> onPlayerPaused()
            is com.jwplayer.pub.api.events.AdPlayEvent -> onPlayerResumed()
            is com.jwplayer.pub.api.events.AdTimeEvent -> onSeek(event)
            is com.jwplayer.pub.api.events.BufferEvent -> onBuffering(event)
            is com.jwplayer.pub.api.events.CaptionTextEvent -> onCaptionsChanged(event)
            is com.jwplayer.pub.api.events.CastEvent -> onPlaylistItemLoaded(event)
            is com.jwplayer.pub.api.events.AdRequestEvent -> onIdle()
            is com.jwplayer.pub.api.events.SetupErrorEvent -> onWarning(event)
            is com.jwplayer.pub.api.events.ReadyEvent -> onPlayerReady(event)
            is com.jwplayer.pub.api.events.MetaEvent -> onMetadata(event)
            is com.jwplayer.pub.api.events.MuteEvent -> onLevelsChanged(event)
            is com.jwplayer.pub.api.events.AdSkippedEvent -> onReplay()
            is com.jwplayer.pub.api.events.AdBreakEndEvent -> onAdComplete()
            is com.jwplayer.pub.api.events.SeekEvent -> onAdSkipped()
            is com.jwplayer.pub.api.events.SeekedEvent -> onAdStateChanged(event)
            is com.jwplayer.pub.api.events.AdErrorEvent -> onAdError(event)
            is com.jwplayer.pub.api.events.TimeEvent -> onAdProgress(event)
            else -> Unit
        }

    private fun onAdClicked() =
        eventsSubject.onNext(PlayerEndedEvent)

    private fun onAdComplete() =
        eventsSubject.onNext(PlayerStoppedEvent)

    /**
     * Ad errors share emitError with setup errors and become PlayerWarningEvent, whereas
     * ErrorEvent becomes PlayerFailedEvent.
     */
    private fun onAdError(event: com.jwplayer.pub.api.events.AdErrorEvent) {
        emitError(event.code, event.message)
    }

    private fun onAdImpression() =
        eventsSubject.onNext(PlayerPausedEvent)

    /**
     * Total duration comes from the attached view model and is null before a ReadyEvent or after
     * close. The event supplies its own duration and position, and live edge defaults to false
     * when there is no view model.
     */
    private fun onAdProgress(event: com.jwplayer.pub.api.events.TimeEvent) {
        val durationInSeconds = player?.duration?.value
        val isAtLiveEdge = player?.isAtLiveEdge()?.value ?: false
        eventsSubject.onNext(PlayerTimeEvent(durationInSeconds, event.duration, isAtLiveEdge, event.position))
    }

    private fun onAdSkipped() {
        eventsSubject.onNext(PlayerSeekingEvent)
    }

    /**
     * Live-edge state is read when the seek completes and defaults to false without a view model.
     */
    private fun onAdStateChanged(event: com.jwplayer.pub.api.events.SeekedEvent) {
        val isAtLiveEdge = player?.isAtLiveEdge()?.value ?: false
        eventsSubject.onNext(PlayerSeekedEvent(isAtLiveEdge, event.position))
    }

    private fun onBuffering(event: com.jwplayer.pub.api.events.BufferEvent) =
        eventsSubject.onNext(PlayerBufferEvent(event.bufferReason))

    private fun onBufferFull() =
        eventsSubject.onNext(PlayerPlayingEvent)

    private fun onCaptionsChanged(event: com.jwplayer.pub.api.events.CaptionTextEvent) =
        eventsSubject.onNext(PlayerCaptionsTextEvent(event.captionTexts))

    private fun onComplete() =
        eventsSubject.onNext(PlayerReadyEvent)

    private fun onIdle() =
        eventsSubject.onNext(PlayerLoadedEvent)

    private fun onLevelsChanged(event: com.jwplayer.pub.api.events.MuteEvent) =
        eventsSubject.onNext(PlayerMuteEvent(event.mute))

    /**
     * The metadata is checked for a graphics frame and for a timestamp independently. One
     * MetaEvent therefore emits zero, one or two events, with the frame event first.
     */
    private fun onMetadata(event: com.jwplayer.pub.api.events.MetaEvent) {
        liveMetadataParser.findGfxFrame(event.metadata)?.let {
            eventsSubject.onNext(PlayerGfxFrameEvent(it))
        }
        liveMetadataParser.findTimestamp(event.metadata)?.let {
            eventsSubject.onNext(TimelineEvent(it))
        }
    }

    /**
     * Playback errors are wrapped with their code and message as a failure, not a warning.
     */
    private fun onPlayerError(event: com.jwplayer.pub.api.events.ErrorEvent) =
        eventsSubject.onNext(PlayerFailedEvent(ErrorInfo(event.errorCode, event.message)))

    private fun onPlayerPaused() =
        eventsSubject.onNext(PlayerErrorEvent)

    /**
     * attachPlayer must run first, because the stream type is resolved from the freshly attached
     * view model. It is null if the locator found none.
     */
    private fun onPlayerReady(event: com.jwplayer.pub.api.events.ReadyEvent) {
        attachPlayer(event.player)
        val videoType = player?.let { videoTypeProvider.getStreamType(it) }
        eventsSubject.onNext(PlayerFirstFrameEvent(videoType))
    }

    private fun onPlayerResumed() =
        eventsSubject.onNext(PlayerStartedEvent)

    private fun onPlaylistItemLoaded(event: com.jwplayer.pub.api.events.CastEvent) =
        eventsSubject.onNext(PlayerCastEvent(event.deviceName, event.isActive))

    private fun onReplay() =
        eventsSubject.onNext(PlayerSkippedEvent)

    private fun onSeek(event: com.jwplayer.pub.api.events.AdTimeEvent) =
        eventsSubject.onNext(PlayerAdTimeEvent(event.duration, event.position))

    private fun onWarning(event: com.jwplayer.pub.api.events.SetupErrorEvent) {
        emitError(event.code, event.message)
    }

    /**
     * Shared by setup and ad errors, so both are reported as warnings.
     */
    private fun emitError(code: Int, message: String) {
        eventsSubject.onNext(PlayerWarningEvent(ErrorInfo(code, message)))
    }
}
