package player.bridge

import app.seldato.model.ErrorInfo
import app.seldato.model.MediaModel
import app.player.settings.PlayerSettings
import app.player4.millisToSeconds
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
 * Turns caller commands into action objects and maps raw player events onto this app's PlayerEvent
 * types.
 */
class PlayerEventBridge(
    private val imaAdvertisingConfigProvider: ImaAdvertisingConfigFactory,
    private val imaDaiSettingsProvider: ImaDaiSettingsFactory,
    private val jwControlBarViewModelProvider: JwControlBarLocator,
    private val liveMetadataParser: MetadataParser,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val videoTypeProvider: StreamTypeResolver,
) {

    private var player: gi0.b_2? = null

    /**
     * Subjects fan out to every subscriber; values sent before anyone subscribes are not replayed.
     */
    private val actionsSubject: io.reactivex.rxjava3.subjects.Subject<ConfigStore> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    private val eventsSubject: io.reactivex.rxjava3.subjects.Subject<PlayerEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * Actions are delivered on the UI scheduler, so subscribers may touch views directly.
     */
    fun getActions(): io.reactivex.rxjava3.core.Observable<ConfigStore> {
        return actionsSubject.hide().observeOn(uiScheduler)
    }

    /**
     * Events reach subscribers on whichever thread called dispatchEvent, with no scheduler switch.
     */
    fun getEvents(): io.reactivex.rxjava3.core.Observable<PlayerEvent> {
        return eventsSubject.hide()
    }

    /**
     * The player reference stays null when the locator finds no view model for this player.
     */
    fun attachPlayer(jwPlayer: com.jwplayer.pub.api.JWPlayer) {
        player = jwControlBarViewModelProvider.getControlBarViewModel(jwPlayer)
            ?.also { viewModel ->
                viewModel.A0()
            }
    }

    fun releasePlayer() {
        player?.M()
    }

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
     * Clearing the reference means ad progress and state events sent afterwards report no duration
     * and a false live-edge flag.
     */
    fun close() {
        actionsSubject.onNext(CloseAction)
        player = null
    }

    fun seek(playheadInSeconds: Double) {
        actionsSubject.onNext(SeekAction(playheadInSeconds))
    }

    /**
     * Ad config and DAI settings are built independently, but their live checks are opposite, so
     * at most one is non-null.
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
        val playlist = buildPlaylist(
            daiSettings,
            mediaModel,
            millisToSeconds(playerSettings.startFromInMs),
        )
        val config = buildPlayerConfig(advertisingConfig, playerSettings.isAutoplay, playlist, playerSettings.isStartedMuted)


        actionsSubject.onNext(LoadMediaAction(config))
    }

    fun restart() {
        actionsSubject.onNext(RestartAction)
    }

    /**
     * Client-side ads need ads enabled, a non-live stream and an ad tag; otherwise null.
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
     * Server-side DAI applies only to live streams with ads enabled and an asset key; otherwise
     * null.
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
     * The advertising config may be null, in which case it is left unset on the builder.
     */
    fun buildPlayerConfig(
        advertisingConfig: com.jwplayer.pub.api.configuration.ads.AdvertisingConfig?,
        autoplay: Boolean,
        playlist: List<PlaylistItem>,
        startMuted: Boolean,
    ): PlayerConfig {
        val builder = PlayerConfig.Builder()
        builder.o = advertisingConfig
        builder.b = autoplay
        builder.a = startMuted
        builder.k = playlist
        builder.i = "uniform"
        builder.p = createDisabledFeatures()

        return builder.a()
    }

    /**
     * Always builds a single-item playlist; imaDaiSettings is null when DAI does not apply.
     */
    fun buildPlaylist(
        imaDaiSettings: ImaDaiSettings?,
        mediaModel: MediaModel,
        startFromInSeconds: Double,
    ) = listOf(
        PlaylistItem(
            PlaylistItem.Builder().apply {
                c = mediaModel.fileUrl
                r = imaDaiSettings
                d = mediaModel.imageUrl
                m = startFromInSeconds
                a = mediaModel.title
            }
        )
    )

    /**
     * Every flag on this builder is set to false.
     */
    fun createDisabledFeatures(): com.jwplayer.pub.api.configuration.UiConfig {
        val builder = com.jwplayer.pub.api.configuration.UiConfig.Builder()
        builder.b = false
        builder.c = false
        builder.d = false
        builder.e = false
        builder.f = false
        builder.g = false
        builder.h = false
        builder.i = false
        builder.j = false
        builder.k = false
        builder.l = false
        builder.m = false
        builder.n = false
        builder.a = false
        builder.o = false
        builder.p = false
        builder.q = false

        return com.jwplayer.pub.api.configuration.UiConfig(builder)
    }


    /**
     * Event types not listed here are ignored and produce Unit.
     */
    fun dispatchEvent(event: uh0.n0_2) =
        when (event) {
            is uh0.c_2 -> onAdImpression()
            is uh0.a_2 -> onAdClicked()
            is uh0.g_2 -> onPlayerError(event)
            is uh0.l_2 -> onBufferFull()
            is uh0.n_2 -> onComplete()
            is uh0.p_2 -> onPlayerPaused()
            is uh0.r_2 -> onPlayerResumed()
            is uh0.t_2 -> onSeek(event)
            is uh0.b0_2 -> onBuffering(event)
            is uh0.d0_2 -> onCaptionsChanged(event)
            is uh0.g0_2 -> onPlaylistItemLoaded(event)
            is uh0.h0_2 -> onIdle()
            is uh0.m0_2 -> onWarning(event)
            is uh0.q0_2 -> onPlayerReady(event)
            is uh0.w0_2 -> onMetadata(event)
            is uh0.y0_2 -> onLevelsChanged(event)
            is uh0.z0_2 -> onReplay()
            is uh0.c1_2 -> onAdComplete()
            is uh0.i1_2 -> onAdSkipped()
            is uh0.n1_2 -> onAdStateChanged(event)
            is uh0.o1_2 -> onAdError(event)
            is uh0.p1_2 -> onAdProgress(event)
            else -> Unit
        }

    /**
     * Several handlers publish an event type whose name differs from the source callback;
     * subscribers rely on this exact pairing, so change it on both sides together.
     */
    private fun onAdClicked() =
        eventsSubject.onNext(PlayerEndedEvent)

    private fun onAdComplete() =
        eventsSubject.onNext(PlayerStoppedEvent)

    /**
     * Ad errors are published as warnings, not failures; only player errors produce
     * PlayerFailedEvent.
     */
    private fun onAdError(event: uh0.o1_2) {
        emitError(event.c, event.b)
    }

    private fun onAdImpression() =
        eventsSubject.onNext(PlayerPausedEvent)

    private fun onAdProgress(event: uh0.p1_2) {
        // Duration is null when no player is attached or it has no value yet; the live-edge flag
        // falls back to false.
        val durationInSeconds = player?.Z()?.value?.b?.toDouble()
        val isAtLiveEdge = player?.i0()?.value ?: false
        eventsSubject.onNext(PlayerTimeEvent(durationInSeconds, event.c, isAtLiveEdge, event.b))
    }

    private fun onAdSkipped() {
        eventsSubject.onNext(PlayerSeekingEvent)
    }

    private fun onAdStateChanged(event: uh0.n1_2) {
        val isAtLiveEdge = player?.i0()?.value ?: false
        eventsSubject.onNext(PlayerSeekedEvent(isAtLiveEdge, event.b))
    }

    private fun onBuffering(event: uh0.b0_2) =
        eventsSubject.onNext(PlayerBufferEvent(event.b))

    private fun onBufferFull() =
        eventsSubject.onNext(PlayerPlayingEvent)

    private fun onCaptionsChanged(event: uh0.d0_2) =
        eventsSubject.onNext(PlayerCaptionsTextEvent(event.b))

    private fun onComplete() =
        eventsSubject.onNext(PlayerReadyEvent)

    private fun onIdle() =
        eventsSubject.onNext(PlayerLoadedEvent)

    private fun onLevelsChanged(event: uh0.y0_2) =
        eventsSubject.onNext(PlayerMuteEvent(event.b))

    /**
     * A metadata payload may yield a graphics frame, a timestamp, both or neither, each published
     * as its own event.
     */
    private fun onMetadata(event: uh0.w0_2) {
        liveMetadataParser.findGfxFrame(event.b)?.let {
            eventsSubject.onNext(PlayerGfxFrameEvent(it))
        }
        liveMetadataParser.findTimestamp(event.b)?.let {
            eventsSubject.onNext(TimelineEvent(it))
        }
    }

    /**
     * Player errors are the only path that publishes PlayerFailedEvent.
     */
    private fun onPlayerError(event: uh0.g_2) =
        eventsSubject.onNext(PlayerFailedEvent(ErrorInfo(event.c, event.b)))

    private fun onPlayerPaused() =
        eventsSubject.onNext(PlayerErrorEvent)

    /**
     * Attaching here means the player reference is only available once the ready event has
     * arrived.
     */
    private fun onPlayerReady(event: uh0.q0_2) {
        attachPlayer(event.a)
        // Stream type stays null when no player could be attached.
        val videoType = player?.let { videoTypeProvider.getStreamType(it) }
        eventsSubject.onNext(PlayerFirstFrameEvent(videoType))
    }

    private fun onPlayerResumed() =
        eventsSubject.onNext(PlayerStartedEvent)

    private fun onPlaylistItemLoaded(event: uh0.g0_2) =
        eventsSubject.onNext(PlayerCastEvent(event.c, event.b))

    private fun onReplay() =
        eventsSubject.onNext(PlayerSkippedEvent)

    private fun onSeek(event: uh0.t_2) =
        eventsSubject.onNext(PlayerAdTimeEvent(event.b, event.c))

    /**
     * Warnings share the emitError path with ad errors, so both reach subscribers as
     * PlayerWarningEvent.
     */
    private fun onWarning(event: uh0.m0_2) {
        emitError(event.c, event.b)
    }

    private fun emitError(code: Int, message: String) {
        eventsSubject.onNext(PlayerWarningEvent(ErrorInfo(code, message)))
    }
}
