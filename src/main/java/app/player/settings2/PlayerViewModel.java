/*
 * Connects the player's event buses to LiveData fields that the controls UI observes. attach
 * registers this object on every dispatcher, on the related-playlist controller and on the host's
 * listener holder, then gives each LiveData a starting value. detach removes those registrations,
 * and release then nulls the buses and the host. Each callback turns an event into LiveData
 * updates, and many of them recompute overlay activity with setActive from playerState.adPlaying
 * and controlsVisible. Plain fields such as playlistSize, currentPlaylistIndex, playbackState and
 * pendingRefresh carry state between callbacks, so derived values like hasNextLiveData depend on
 * which events came first.
 */
package app.player.settings2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import player.controls.PlayerEventDispatcher;
import player.controls.PlayerLifecycleHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.hits.HitTracker;

import app.event2.AdBreakEndEvent;
import app.event2.AdBreakEvent;
import app.event2.AdEndEvent;
import app.event2.AdStartEvent;
import app.event2.AutoplayEvent;
import app.event2.BufferChangeEvent;
import app.event2.BufferStartEvent;
import app.event2.CaptionsListEvent;
import app.event2.ControlBarEvent;
import app.event2.CuesRequestEvent;
import app.event2.EnabledEvent;
import app.event2.LevelIndexEvent;
import app.event2.PauseEvent;
import app.event2.PlaybackRateEvent;
import app.event2.PlayerStateEvent;
import app.event2.PlaylistItemEvent;
import app.event2.PlaylistLoadedEvent;
import app.event2.PositionEvent;
import app.event2.StateEvent;
import app.event2.TimeEvent;

import callbacks2.AdBreakStartListener;
import callbacks2.AdBreakListener;
import callbacks2.AdStateListener;
import callbacks2.AutoplayListener;
import callbacks2.BeforePlayListener;
import callbacks2.BufferListener;
import callbacks2.BufferPercentListener;
import callbacks2.CaptionsListener;
import callbacks2.CastStateListener;
import callbacks2.CueRequestListener;
import callbacks2.MuteListener;
import callbacks2.PlayListener;
import callbacks2.PlayerEventListener;
import callbacks2.PlaylistCompleteListener;
import callbacks2.PlaylistItemChangeListener;
import callbacks2.PlaylistItemListener;
import callbacks2.QualityListener;
import callbacks2.ResumeListener;
import callbacks2.SeekListener;
import callbacks2.TimeUpdateListener;
import callbacks2.ViewLifecycleListener;

import player.state.ChapterEvent;
import player.state.PlayerEventType;

import player.status.ControlType;
import app.playback.PlaybackListener;
import player.status.PlayerStatus;

import chapters.ChaptersAware;
import chapters.ChaptersProvider;
import chapters.info.ChapterInfo;
import chapters.items.ChapterItem;

import settings.SettingsAware;

import player.related.RelatedPlaylistController;

import player.events.AdEventDispatcher;
import player.events.BufferDispatcher;
import player.events.CaptionDispatcher;
import dispatchers.ControlControllerPresenter;
import player.events.FullscreenDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;
import player.events.SeekRangeDispatcher;
import player.events.SetupDispatcher;
import player.events.TimeBus;
import dispatchers.VolumeDispatcher;

import app.player.event.AdEvent;
import app.player.event.BufferEvent;
import eventtypes.CaptionsEvent;
import app.player.event.FullscreenEvent;
import app.player.event.PlaybackEvent;
import eventtypes.PlaylistEvent;
import app.player.event.SeekEvent;
import app.player.event.SetupEvent;
import eventtypes.VolumeEvent;

import cast.PlaybackCastBus;

import app.player5.PlayerHost;
import app.playback.PlayerState;

import playback.PlaybackAdapter;
import playback.PlaybackController;

import registration.TriggerRegistration;

import app.resource.TriggerRegistrationCallback;

import modes.PlaybackMode;
import modes.ViewModelContext;

import cues.CueItem;

import app.player.controller.MediaPlayable;

import casting.CastHolder;

import session.PlayerSession;

import app.player.track.TrackKind;

import menus.SettingsMenuHandler;

import feeds.FeedResult;

import results.ItemResult;

/**
 * Implements many listener interfaces so that one instance can be registered on every bus; each
 * interface is met by one of the on... callbacks below. Because MutableLiveData.setValue must run
 * on the main thread, these callbacks have to be delivered there.
 */
public final class PlayerViewModel extends OverlayPresenter implements player.state.PlayerStateListener, PlaybackListener.Callback2, AdBreakStartListener, AdBreakListener, BufferPercentListener, PlayListener, ResumeListener, PlayerEventListener, PlaylistCompleteListener, CueRequestListener, AdStateListener, MuteListener, CaptionsListener, BeforePlayListener, SeekListener, CastStateListener, ViewLifecycleListener, PlaylistItemListener, BufferListener, PlaylistItemChangeListener, QualityListener, AutoplayListener, TimeUpdateListener, ChaptersAware, SettingsAware, RelatedPlaylistController.FeedListener {
    public final MutableLiveData<ChapterInfo> chapterLiveData;
    public final MutableLiveData<List<CueItem>> chaptersLiveData;
    public final MutableLiveData<Boolean> hasNextLiveData;
    public final MutableLiveData<Boolean> hasPreviousLiveData;
    public final MutableLiveData<Boolean> isDvrLiveData;
    public TriggerRegistrationCallback fullscreenController;
    public final PlayerEventDispatcher.SettingsMenuListener settingsMenuListener;
    public RelatedPlaylistController relatedPlaylistController;
    public BufferDispatcher bufferEventBus;
    public CaptionDispatcher captionsEventBus;
    public VolumeDispatcher muteEventBus;
    public TimeBus timeEventBus;
    public SetupDispatcher setupEventBus;
    public PlaybackDispatcher controlsEventBus;
    public final PlaybackCastBus castBus;
    public PlaylistDispatcher playlistEventBus;
    public SeekRangeDispatcher seekRangeEventBus;
    public AdEventDispatcher adEventBus;
    public PlayerHost playerInstance;
    public final PlaybackController playbackController;
    public final PlayerState playerState;
    public final PlayerEventDispatcher.ChaptersListener chaptersHolder;
    public final PlayerEventDispatcher.ControlsListener controlsListener;
    public final ControlsLayer controlsLayer;
    public final Handler mainHandler;
    public final TriggerRegistration triggerRegistration;
    public final FullscreenDispatcher fullscreenEventBus;
    /**
     * updateTimeState stores the adjusted playback position here, not a rate; attach and a change
     * of playlist item reset it to 0.
     */
    public final MutableLiveData<Double> playbackRateLiveData = new MutableLiveData<>();
    /**
     * Holds the last duration passed to updateTimeState. -1 marks live and lower values mark DVR.
     * onTimeChanged and the cue conversion read it back, with null read as 0.
     */
    public final MutableLiveData<Double> durationLiveData = new MutableLiveData<>();
    /**
     * Starts from the config's mute flag in attach, with null read as false, and is later
     * overwritten by onCaptionsListChanged.
     */
    public final MutableLiveData<Boolean> isLiveLiveData = new MutableLiveData<>();
    /**
     * True only while the captions list holds at least two entries; cleared on every new playlist
     * item.
     */
    public final MutableLiveData<Boolean> isMutedLiveData = new MutableLiveData<>();
    /**
     * Set to whether the index from a captions or level event is above 0.
     */
    public final MutableLiveData<Boolean> isPausedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isBufferingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLiveStreamLiveData = new MutableLiveData<>();
    public final MutableLiveData<PlaybackMode> playbackModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isAtLiveEdgeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasPlaylistLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFullscreenLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canSeekLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> allowNextLiveData = new MutableLiveData<>();
    /**
     * Receives the buffered position computed in onBufferChanged, always stored as a non-negative
     * whole number.
     */
    public final MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();
    /**
     * Set to 101 for each new playlist item and to 103 when that item has a thumbnails track.
     */
    public final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> thumbnailLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Caption>> captionsLiveData = new MutableLiveData<>();
    /**
     * Fed by playback-rate events and by the session config's rate when the playlist item changes.
     */
    public final MutableLiveData<Double> currentItemDurationLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isCastingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isAdPlayingLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> currentTitleLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> currentDescriptionLiveData = new MutableLiveData<>();
    /**
     * Stays 0 until onPlaylistLoaded, so hasNextLiveData remains false before any playlist
     * arrives, because index 0 is not below -1.
     */
    public int playlistSize = 0;
    /**
     * Written by both onCaptionsChanged and onPlaybackStateChanged, so it holds whichever index
     * arrived last; setQualityFromState reads it.
     */
    public int playbackState = 0;
    /**
     * Set by onBufferStart and onPlaylistComplete. onPlayerStateChanged clears it and recomputes
     * activity once, and onAudioFocusChanged activates the overlay only while it is false.
     */
    public boolean pendingRefresh = false;
    /**
     * Compared with each incoming item index so that duration and position reset only when the
     * item really changes.
     */
    public int currentPlaylistIndex = 0;
    /**
     * Assigned in attach from the UI config's chapters flag.
     */
    public boolean isSeekable = false;
    /**
     * Assigned in attach from the UI config's menu flag.
     */
    public boolean isLiveEnabled = false;

    /**
     * Only stores collaborators; no listener is registered until attach. playerState comes from
     * playerHost.playerState, while the presenterState argument goes only to the superclass.
     */
    public PlayerViewModel(Handler handler, ViewModelContext viewModelContext, PlayerHost playerHost, PlaybackController playbackController, RelatedPlaylistController relatedPlaylistController, SetupDispatcher setupDispatcher, PlaybackDispatcher playbackDispatcher, PlaylistDispatcher playlistDispatcher, VolumeDispatcher volumeDispatcher, FullscreenDispatcher fullscreenDispatcher, TimeBus timeBus, CaptionDispatcher captionDispatcher, BufferDispatcher bufferDispatcher, ControlControllerPresenter controlControllerPresenter, PlaybackCastBus playbackCastBus, AdEventDispatcher adEventDispatcher, SettingsMenuHandler settingsMenuHandler, PlayerEventDispatcher.ControlsHandler controlsHandler, ControlsLayer controlsLayer, PlayerLifecycleHelper lifecycleHelper, PlayerLifecycleHelper secondaryLifecycleHelper, TriggerRegistration triggerRegistration, SeekRangeDispatcher seekRangeDispatcher, PlayerState presenterState, PlayerEventDispatcher.ChaptersHolder chaptersHolder, TriggerRegistrationCallback triggerRegistrationCallback) {
        super(controlControllerPresenter, secondaryLifecycleHelper, viewModelContext, lifecycleHelper, presenterState);
        this.hasNextLiveData = new MutableLiveData<>();
        this.hasPreviousLiveData = new MutableLiveData<>();
        this.chapterLiveData = new MutableLiveData<>();
        this.chaptersLiveData = new MutableLiveData<>();
        this.isDvrLiveData = new MutableLiveData<>();
        this.controlsEventBus = playbackDispatcher;
        this.playlistEventBus = playlistDispatcher;
        this.muteEventBus = volumeDispatcher;
        this.fullscreenEventBus = fullscreenDispatcher;
        this.timeEventBus = timeBus;
        this.captionsEventBus = captionDispatcher;
        this.bufferEventBus = bufferDispatcher;
        this.setupEventBus = setupDispatcher;
        this.castBus = playbackCastBus;
        this.adEventBus = adEventDispatcher;
        this.playerState = playerHost.playerState;
        this.playbackController = playbackController;
        this.relatedPlaylistController = relatedPlaylistController;
        this.settingsMenuListener = settingsMenuHandler;
        this.controlsListener = controlsHandler;
        this.controlsLayer = controlsLayer;
        this.mainHandler = handler;
        this.triggerRegistration = triggerRegistration;
        this.seekRangeEventBus = seekRangeDispatcher;
        this.chaptersHolder = chaptersHolder;
        this.playerInstance = playerHost;
        this.fullscreenController = triggerRegistrationCallback;
    }

    /**
     * Registers for events and seeds every LiveData. It must be paired with detach, which removes
     * the same registrations, and it must run before any callback reads a LiveData that it
     * initializes.
     */
    @Override
    public final void attach(PlayerConfig playerConfig) {
        // The superclass attaches first so that its state exists before this object starts
        // receiving events.
        super.attach(playerConfig);
        // Empty strings, not null, so observers have a usable title and description before the
        // first playlist item arrives.
        this.currentTitleLiveData.setValue("");
        this.currentDescriptionLiveData.setValue("");
        this.relatedPlaylistController.listeners.add(this);
        this.setupEventBus.addListener(SetupEvent.SETUP_ERROR, this);
        this.setupEventBus.addListener(SetupEvent.READY, this);
        this.controlsEventBus.addListener(PlaybackEvent.FIRST_FRAME, this);
        this.controlsEventBus.addListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        this.controlsEventBus.addListener(PlaybackEvent.PLAY, this);
        this.controlsEventBus.addListener(PlaybackEvent.BUFFER, this);
        this.controlsEventBus.addListener(PlaybackEvent.PAUSE, this);
        this.controlsEventBus.addListener(PlaybackEvent.ERROR, this);
        this.playlistEventBus.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEventBus.addListener(PlaylistEvent.PLAYLIST, this);
        this.playlistEventBus.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.muteEventBus.addListener(VolumeEvent.MUTE, this);
        this.fullscreenEventBus.addListener(FullscreenEvent.FULLSCREEN, this);
        this.timeEventBus.addListener(SeekEvent.SEEKED, this);
        this.timeEventBus.addListener(SeekEvent.SEEK, this);
        this.timeEventBus.addListener(SeekEvent.TIME, this);
        this.captionsEventBus.addListener(CaptionsEvent.CAPTIONS_LIST, this);
        this.captionsEventBus.addListener(CaptionsEvent.CAPTIONS_CHANGED, this);
        this.bufferEventBus.addListener(BufferEvent.BUFFER_CHANGE, this);
        this.adEventBus.addListener(AdEvent.AD_BREAK_START, this);
        this.adEventBus.addListener(AdEvent.AD_BREAK_END, this);
        this.seekRangeEventBus.addListener(PlayerEventType.SEEK_RANGE, this);
        // May be null; the playlist check below treats null like an empty list.
        List<PlaylistItem> playlist = playerConfig.getPlaylist();
        this.durationLiveData.setValue(Double.valueOf(0.0d));
        this.playbackRateLiveData.setValue(Double.valueOf(0.0d));
        Boolean configFlag = playerConfig.getMute();
        // A null mute flag in the config counts as false.
        this.isLiveLiveData.setValue(Boolean.valueOf(configFlag != null ? configFlag.booleanValue() : false));
        this.isMutedLiveData.setValue(Boolean.FALSE);
        this.isPausedLiveData.setValue(Boolean.FALSE);
        this.isBufferingLiveData.setValue(Boolean.FALSE);
        this.allowNextLiveData.setValue(Boolean.FALSE);
        this.isLiveStreamLiveData.setValue(Boolean.FALSE);
        this.isDvrLiveData.setValue(Boolean.FALSE);
        // True only for two or more items: a one-item or null playlist gives false.
        this.hasPlaylistLiveData.setValue(Boolean.valueOf(playlist != null && playlist.size() > 1));
        this.hasPreviousLiveData.setValue(Boolean.FALSE);
        this.canSeekLiveData.setValue(Boolean.FALSE);
        // The result of getUiConfig is used without a null check, so the config must supply one.
        com.jwplayer.pub.api.configuration.UiConfig uiConfig = playerConfig.getUiConfig();
        this.isSeekable = uiConfig.hasChapters();
        this.isLiveEnabled = uiConfig.hasMenu();
        this.isFullscreenLiveData.setValue(Boolean.valueOf(uiConfig.hasPlaylist()));
        this.hasNextLiveData.setValue(Boolean.FALSE);
        // On the main thread the work runs through controlsLayer.mainExecutor. From any other
        // thread a task wrapping this and controlsLayer is posted to mainHandler, so the controls
        // are only touched on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.controlsLayer.mainExecutor.execute(new ViewModelRunnable(this, 0));
        } else {
            androidx.media3.exoplayer.video.d_2 postedTask = new androidx.media3.exoplayer.video.d_2(3, this, this.controlsLayer);
            this.mainHandler.post(postedTask);
        }
        // The mode stays UNKNOWN until the first time or seek-range update classifies the stream
        // in updateTimeState.
        this.playbackModeLiveData.setValue(PlaybackMode.UNKNOWN);
        // Registers on the host's listener holder, which detach also undoes.
        this.playerInstance.listenerHolder.listeners.add(this);
        this.captionsLiveData.setValue(null);
        this.currentItemDurationLiveData.setValue(null);
        // Clears any caption or level index left from an earlier attach.
        this.playbackState = 0;
    }

    /**
     * Removes every registration made in attach. It dereferences the buses and playerInstance, so
     * it must run before release nulls them.
     */
    @Override
    public final void detach() {
        super.detach();
        this.setupEventBus.removeListener(SetupEvent.SETUP_ERROR, this);
        this.setupEventBus.removeListener(SetupEvent.READY, this);
        this.controlsEventBus.removeListener(PlaybackEvent.FIRST_FRAME, this);
        this.controlsEventBus.removeListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        this.controlsEventBus.removeListener(PlaybackEvent.PLAY, this);
        this.controlsEventBus.removeListener(PlaybackEvent.BUFFER, this);
        this.controlsEventBus.removeListener(PlaybackEvent.PAUSE, this);
        this.controlsEventBus.removeListener(PlaybackEvent.ERROR, this);
        this.playlistEventBus.removeListener(PlaylistEvent.PLAYLIST, this);
        this.playlistEventBus.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEventBus.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.muteEventBus.removeListener(VolumeEvent.MUTE, this);
        this.fullscreenEventBus.removeListener(FullscreenEvent.FULLSCREEN, this);
        this.timeEventBus.removeListener(SeekEvent.SEEK, this);
        this.timeEventBus.removeListener(SeekEvent.SEEKED, this);
        this.timeEventBus.removeListener(SeekEvent.TIME, this);
        this.captionsEventBus.removeListener(CaptionsEvent.CAPTIONS_LIST, this);
        this.captionsEventBus.removeListener(CaptionsEvent.CAPTIONS_CHANGED, this);
        this.bufferEventBus.removeListener(BufferEvent.BUFFER_CHANGE, this);
        this.adEventBus.removeListener(AdEvent.AD_BREAK_START, this);
        this.adEventBus.removeListener(AdEvent.AD_BREAK_END, this);
        this.seekRangeEventBus.removeListener(PlayerEventType.SEEK_RANGE, this);
        this.playerInstance.listenerHolder.listeners.remove(this);
        this.relatedPlaylistController.listeners.remove(this);
    }

    /**
     * After the superclass releases, drops the references to the buses, the host, the fullscreen
     * controller and the related-playlist controller. Any later attach, detach or event callback
     * would then fail on a null field.
     */
    @Override
    public final void release() {
        super.release();
        this.controlsEventBus = null;
        this.playlistEventBus = null;
        this.muteEventBus = null;
        this.timeEventBus = null;
        this.captionsEventBus = null;
        this.bufferEventBus = null;
        this.setupEventBus = null;
        this.adEventBus = null;
        this.seekRangeEventBus = null;
        this.playerInstance = null;
        this.fullscreenController = null;
        this.relatedPlaylistController = null;
    }

    /**
     * Both ad-end callbacks share updatePlayPauseState, which recomputes activity and marks
     * casting as true.
     */
    @Override
    public final void onAdBreakEnd(AdEndEvent adEndEvent) {
        updatePlayPauseState();
    }

    @Override
    public final void onAdBreakEndEvent(AdBreakEndEvent adBreakEndEvent) {
        updatePlayPauseState();
    }

    /**
     * Marks an ad as playing only when the host has no hit tracker or its tracker is inactive; an
     * active tracker leaves the flag unchanged.
     */
    @Override
    public final void onAdBreakStart(AdStartEvent adStartEvent) {
        HitTracker hitTracker = this.playerInstance.hitTracker;
        boolean tracking = false;
        if (hitTracker != null && hitTracker.isActive()) {
            tracking = true;
        }
        if (!tracking) {
            this.isAdPlayingLiveData.setValue(Boolean.TRUE);
        }
    }

    /**
     * The overlay is active only when no ad plays and the controls are hidden. For example,
     * adPlaying false with controlsVisible true gives false.
     */
    @Override
    public final void onAdPlayingChanged(AdBreakEvent adBreakEvent) {
        boolean active = false;
        if (!this.playerState.adPlaying && !this.controlsVisible) {
            active = true;
        }
        setActive(active);
    }

    /**
     * The overlay stays inactive while a buffer-start or playlist-complete refresh is pending.
     */
    @Override
    public final void onAudioFocusChanged(StateEvent stateEvent) {
        setActive(!this.pendingRefresh);
    }

    /**
     * Turns the buffered percentage into a position. For example, percent 50 with duration 120
     * gives 60. A duration of -1 (live) is skipped. Math.abs handles negative DVR durations: 25
     * percent of -200 gives -50, which is stored as 50.
     */
    @Override
    public final void onBufferChanged(BufferChangeEvent bufferChangeEvent) {
        double duration = bufferChangeEvent.duration;
        if (duration != -1.0d) {
            int bufferedPosition = Double.valueOf((bufferChangeEvent.percent * duration) / 100.0d).intValue();
            this.positionLiveData.setValue(Math.abs(bufferedPosition));
        }
    }

    /**
     * Only sets the flag; the refresh itself happens in the next onPlayerStateChanged.
     */
    @Override
    public final void onBufferStart(BufferStartEvent bufferStartEvent) {
        this.pendingRefresh = true;
    }

    /**
     * The event's list is used without a null check. With three captions and currentIndex 1, both
     * muted and paused become true. With fewer than two captions, muted becomes false and paused
     * keeps its old value.
     */
    @Override
    public final void onCaptionsChanged(CaptionsListEvent captionsListEvent) {
        List<Caption> list = captionsListEvent.captions;
        this.captionsLiveData.setValue(list);
        this.playbackState = captionsListEvent.currentIndex;
        if (list.size() >= 2) {
            this.isMutedLiveData.setValue(Boolean.TRUE);
            this.isPausedLiveData.setValue(Boolean.valueOf(this.playbackState > 0));
        } else {
            this.isMutedLiveData.setValue(Boolean.FALSE);
        }
    }

    @Override
    public final void onCaptionsListChanged(EnabledEvent enabledEvent) {
        this.isLiveLiveData.setValue(enabledEvent.enabled);
    }

    @Override
    public final void onChapterChanged(ChapterEvent chapterEvent) {
        this.chapterLiveData.setValue(chapterEvent.info);
    }

    /**
     * Asks the host's script runner to evaluate a script that passes the player's cues as JSON to
     * WebResultHandler.getCues. Nothing is returned here; the result comes back through that
     * handler.
     */
    @Override
    public final void onCuesRequested(CuesRequestEvent cuesRequestEvent) {
        this.playerInstance.scriptRunner.evaluate("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true, true);
    }

    /**
     * Looks up the CHAPTERS control in the outer dispatcher's controls map. If it is missing, a
     * new LiveData holding false is returned on every call, and it never changes. chaptersHolder
     * must really be a ChaptersHolder, or the cast throws.
     */
    public final androidx.lifecycle.LiveData<Boolean> getChapterEnabledLiveData() {
        PlayerEventDispatcher.ChaptersHolder chaptersListener = (PlayerEventDispatcher.ChaptersHolder) this.chaptersHolder;
        ControlType controlType = ControlType.CHAPTERS;
        PlayerEventDispatcher playerEventDispatcher = chaptersListener.this$0;
        ChaptersProvider chaptersProvider = (ChaptersProvider) (playerEventDispatcher.controls.containsKey(controlType) ? (PlayerController) playerEventDispatcher.controls.get(controlType) : null);
        return chaptersProvider != null ? chaptersProvider.getChapterEnabledLiveData() : new MutableLiveData<>(Boolean.FALSE);
    }

    @Override
    public final MutableLiveData getChapterLiveData() {
        return this.chapterLiveData;
    }

    /**
     * Same lookup as getChapterEnabledLiveData. The fallback is a new LiveData with no value, so
     * observers get nothing until a chapters control exists and the getter is called again.
     */
    public final androidx.lifecycle.LiveData<List<ChapterItem>> getChaptersLiveData() {
        PlayerEventDispatcher.ChaptersHolder chaptersListener = (PlayerEventDispatcher.ChaptersHolder) this.chaptersHolder;
        ControlType controlType = ControlType.CHAPTERS;
        PlayerEventDispatcher playerEventDispatcher = chaptersListener.this$0;
        ChaptersProvider chaptersProvider = (ChaptersProvider) (playerEventDispatcher.controls.containsKey(controlType) ? (PlayerController) playerEventDispatcher.controls.get(controlType) : null);
        return chaptersProvider != null ? chaptersProvider.getChaptersLiveData() : new MutableLiveData<>();
    }

    /**
     * Same lookup again; the fallback holds an empty title, never null.
     */
    public final androidx.lifecycle.LiveData<String> getChapterTitleLiveData() {
        PlayerEventDispatcher.ChaptersHolder chaptersListener = (PlayerEventDispatcher.ChaptersHolder) this.chaptersHolder;
        ControlType controlType = ControlType.CHAPTERS;
        PlayerEventDispatcher playerEventDispatcher = chaptersListener.this$0;
        ChaptersProvider chaptersProvider = (ChaptersProvider) (playerEventDispatcher.controls.containsKey(controlType) ? (PlayerController) playerEventDispatcher.controls.get(controlType) : null);
        return chaptersProvider != null ? chaptersProvider.getChapterTitleLiveData() : new MutableLiveData<>("");
    }

    @Override
    public final MutableLiveData<Boolean> getIsAtLiveEdgeLiveData() {
        return this.isAtLiveEdgeLiveData;
    }

    @Override
    public final MutableLiveData getIsDvrLiveData() {
        return this.isDvrLiveData;
    }

    /**
     * Returns isLiveStreamLiveData, which updateTimeState sets from the duration, not
     * isLiveLiveData.
     */
    @Override
    public final MutableLiveData isLive() {
        return this.isLiveStreamLiveData;
    }

    /**
     * Stores the event's enabled flag as permission to go next, then recomputes hasNextLiveData,
     * which needs both this flag and a later playlist item.
     */
    @Override
    public final void onMuteChanged(ControlBarEvent controlBarEvent) {
        boolean enabled = controlBarEvent.enabled;
        this.allowNextLiveData.setValue(enabled);
        updateNextPreviousState();
    }

    /**
     * Recomputes activity with the shared ad and controls rule, then refreshes next-item
     * availability.
     */
    @Override
    public final void onPauseRequested(PauseEvent pauseEvent) {
        boolean active = false;
        if (!this.playerState.adPlaying && !this.controlsVisible) {
            active = true;
        }
        setActive(active);
        updateNextPreviousState();
    }

    @Override
    public final void onPlayPauseRequested() {
        boolean active = false;
        if (!this.playerState.adPlaying && !this.controlsVisible) {
            active = true;
        }
        setActive(active);
    }

    /**
     * Records the size for updateNextPreviousState but does not call it, so hasNextLiveData stays
     * stale until the next pause, mute or state event.
     */
    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent playlistLoadedEvent) {
        this.playlistSize = playlistLoadedEvent.playlist.size();
        this.hasPlaylistLiveData.setValue(Boolean.valueOf(playlistLoadedEvent.playlist.size() > 1));
    }

    /**
     * Only ever sets hasPlaylistLiveData to true, when the feed result holds a list; a null value
     * leaves it unchanged.
     */
    @Override
    public final void onPlaylistUpdated(FeedResult feedResult) {
        if (((List) feedResult.value) != null) {
            this.hasPlaylistLiveData.setValue(Boolean.TRUE);
        }
    }

    /**
     * Deactivates the overlay and marks a refresh, so the next player-state change can reactivate
     * it.
     */
    @Override
    public final void onPlaylistComplete(AutoplayEvent autoplayEvent) {
        this.pendingRefresh = true;
        setActive(Boolean.FALSE);
    }

    /**
     * Works on a copy, so the caller's list is not changed. Entries whose text contains % become
     * seconds from the stored duration: with duration 200, text 25% becomes 50.0 and a label of
     * 10% becomes 20.0. Other entries pass through unchanged. With no duration yet, every
     * percentage cue becomes 0.0.
     */
    @Override
    public final void onPlaylistUpdated(List<CueItem> list) {
        Double durationValue = this.durationLiveData.getValue();
        double doubleValue = durationValue != null ? durationValue.doubleValue() : 0.0d;
        MutableLiveData<List<CueItem>> cuesLiveData = this.chaptersLiveData;
        ArrayList arrayList = new ArrayList(list);
        // Cue times given as a percentage are converted to seconds using the current duration.
        for (int i = 0; i < arrayList.size(); i++) {
            CueItem cueItem = (CueItem) arrayList.get(i);
            if (cueItem.text.contains("%")) {
                // Removing % must leave a number, or Double.parseDouble throws and no cues are
                // published.
                double parseDouble = (Double.parseDouble(cueItem.text.replace("%", "")) * doubleValue) / 100.0d;
                String str = cueItem.label;
                // A null label is kept as null; only a label containing % is converted.
                if (str != null && str.contains("%")) {
                    str = String.valueOf((Double.parseDouble(str.replace("%", "")) * doubleValue) / 100.0d);
                }
                arrayList.set(i, new CueItem(String.valueOf(parseDouble), str, cueItem.extra1, cueItem.extra2));
            }
        }
        cuesLiveData.setValue(arrayList);
    }

    /**
     * Shares playbackState with onCaptionsChanged. An index above 0 sets paused, so index 0 clears
     * it.
     */
    @Override
    public final void onPlaybackStateChanged(LevelIndexEvent levelIndexEvent) {
        int index = levelIndexEvent.index;
        this.playbackState = index;
        this.isPausedLiveData.setValue(Boolean.valueOf(index > 0));
    }

    @Override
    public final void onPlaybackRateChanged(PlaybackRateEvent playbackRateEvent) {
        // The rate is stored in currentItemDurationLiveData, which onPlaylistItemUpdated also
        // fills from the session config.
        this.currentItemDurationLiveData.setValue(playbackRateEvent.rate);
    }

    @Override
    public final void onEvent(PlaybackListener playbackListener) {
    }

    /**
     * Updates the overlay state with whether the current playable has an audio track. castHolder
     * and its playable must be a CastHolder and a MediaPlayable, or the casts throw. Any pending
     * refresh is consumed here, only once.
     */
    @Override
    public final void onPlayerStateChanged(PlayerStateEvent playerStateEvent) {
        this.overlayState.update(((MediaPlayable) ((CastHolder) this.playerInstance.castHolder).playable).hasAudioTrack());
        updateNextPreviousState();
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            boolean active = false;
            if (!this.playerState.adPlaying && !this.controlsVisible) {
                active = true;
            }
            setActive(active);
        }
    }

    /**
     * Runs on every playlist-item event. Chapters are always cleared, but duration and position
     * reset only when the index differs from currentPlaylistIndex, so re-announcing the same item
     * keeps the last values. The event source must be a PlayerSession for the rate lookup.
     */
    @Override
    public final void onPlaylistItemUpdated(PlaylistItemEvent playlistItemEvent) {
        this.chaptersLiveData.setValue(new ArrayList());
        if (this.currentPlaylistIndex != playlistItemEvent.index) {
            this.durationLiveData.setValue(Double.valueOf(0.0d));
            this.playbackRateLiveData.setValue(Double.valueOf(0.0d));
        }
        this.currentPlaylistIndex = playlistItemEvent.index;
        // 101 is the default for each item and is replaced by 103 below if any track is of the
        // thumbnails kind.
        this.progressLiveData.setValue(101);
        PlaylistItem playlistItem = playlistItemEvent.item;
        List<Caption> list = playlistItem.getTracks();
        if (list != null) {
            for (Caption caption : list) {
                if (caption.getKind().equals(TrackKind.THUMBNAILS)) {
                    this.progressLiveData.setValue(103);
                }
            }
        }
        // Per-item caption, mute, buffering and casting flags return to their defaults, so nothing
        // carries over from the previous item.
        this.captionsLiveData.setValue(null);
        this.isMutedLiveData.setValue(Boolean.FALSE);
        this.isBufferingLiveData.setValue(Boolean.FALSE);
        this.isCastingLiveData.setValue(Boolean.FALSE);
        this.currentItemDurationLiveData.setValue(((PlayerSession) playlistItemEvent.source).config.rate);
        if (list != null) {
            Iterator<Caption> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().getKind() == TrackKind.THUMBNAILS) {
                    this.progressLiveData.setValue(103);
                }
            }
        }
        // A missing title or description becomes an empty string, matching the defaults set in
        // attach.
        String str = playlistItem.getTitle();
        String str2 = "";
        if (str == null) {
            str = str2;
        }
        String str3 = playlistItem.getDescription();
        if (str3 != null) {
            str2 = str3;
        }
        this.currentTitleLiveData.setValue(str);
        this.currentDescriptionLiveData.setValue(str2);
    }

    /**
     * Passes 1 when playbackState is 0 and 0 otherwise: for example, playbackState 2 gives 0.
     * fullscreenController must not be null, so this cannot run after release.
     */
    @Override
    public final void setQualityFromState() {
        this.fullscreenController.setSubtitlesTrack(this.playbackState == 0 ? 1 : 0);
    }

    /**
     * Like the feed callback, this only ever sets hasPlaylistLiveData to true, when the result
     * holds an item.
     */
    @Override
    public final void onRateChanged(ItemResult itemResult) {
        if (((PlaylistItem) itemResult.value) != null) {
            this.hasPlaylistLiveData.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onSeekRangeChanged(PositionEvent positionEvent) {
        // Unlike onTimeChanged, this passes the event's own duration, so the seek range can
        // reclassify the stream as live, DVR or VOD.
        updateTimeState(positionEvent.position, positionEvent.duration);
    }

    /**
     * Acts only in DVR mode and seeks to the chapter info threshold, or to 30 without chapter
     * info. For a VOD or live stream nothing happens. playbackController must be a PlaybackAdapter
     * for the cast.
     */
    @Override
    public final void onSeekableChanged() {
        Boolean isDvr = this.isDvrLiveData.getValue();
        if (isDvr != null ? isDvr.booleanValue() : false) {
            ChapterInfo chapterInfo = this.chapterLiveData.getValue();
            double threshold = chapterInfo != null ? chapterInfo.threshold : 30L;
            ((PlaybackAdapter) this.playbackController).seekTo(threshold);
        }
    }

    /**
     * Reuses the stored duration, not one from the event, so the stream type stays as the last
     * seek-range update set it; before any such update the 0 from attach means VOD. Afterwards it
     * clears the ad flag when no hit tracker is active and always activates the overlay.
     */
    @Override
    public final void onTimeChanged(TimeEvent timeEvent) {
        Double durationValue = this.durationLiveData.getValue();
        double doubleValue = durationValue != null ? durationValue.doubleValue() : 0.0d;
        updateTimeState(timeEvent.position, doubleValue);
        HitTracker hitTracker = this.playerInstance.hitTracker;
        boolean tracking = false;
        if (hitTracker != null && hitTracker.isActive()) {
            tracking = true;
        }
        if (!tracking) {
            this.isAdPlayingLiveData.setValue(Boolean.FALSE);
        }
        setActive(Boolean.TRUE);
    }

    /**
     * Next is available only when allowNext is true and the current index is before the last item:
     * with playlistSize 3, index 1 gives true and index 2 gives false. A null allowNext counts as
     * false.
     */
    public final void updateNextPreviousState() {
        boolean hasMoreItems = this.currentPlaylistIndex < this.playlistSize - 1;
        Boolean allowNext = this.allowNextLiveData.getValue();
        this.hasNextLiveData.setValue(Boolean.valueOf((allowNext != null ? allowNext.booleanValue() : false) && hasMoreItems));
    }

    /**
     * The same activity rule as the other callbacks, written as a negated OR. It also forces the
     * overlay state update with true and marks casting as true.
     */
    public final void updatePlayPauseState() {
        setActive(!(this.playerState.adPlaying || this.controlsVisible));
        this.overlayState.update(true);
        this.isCastingLiveData.setValue(Boolean.TRUE);
    }

    /**
     * Classifies the stream, stores the duration, adjusts the position and decides the live-edge
     * flag. With duration -300 and position -60, the mode is DVR, the position becomes 240, and
     * 240 is at least the default threshold 30, so the live-edge flag is true.
     */
    public final void updateTimeState(double position, double duration) {
        MutableLiveData<PlaybackMode> modeLiveData = this.playbackModeLiveData;
        MutableLiveData<Boolean> dvrLiveData = this.isDvrLiveData;
        MutableLiveData<Boolean> liveStreamLiveData = this.isLiveStreamLiveData;
        // A duration of -1 marks a live stream, anything below that a DVR stream.
        if (duration == -1.0d) {
            liveStreamLiveData.setValue(Boolean.TRUE);
            dvrLiveData.setValue(Boolean.FALSE);
            modeLiveData.setValue(PlaybackMode.LIVE);
        } else if (duration < -1.0d) {
            dvrLiveData.setValue(Boolean.TRUE);
            liveStreamLiveData.setValue(Boolean.FALSE);
            modeLiveData.setValue(PlaybackMode.DVR);
        } else {
            modeLiveData.setValue(PlaybackMode.VOD);
            Boolean bool = Boolean.FALSE;
            liveStreamLiveData.setValue(bool);
            dvrLiveData.setValue(bool);
        }
        this.durationLiveData.setValue(Double.valueOf(duration));
        ChapterInfo chapterInfo = this.chapterLiveData.getValue();
        // Without chapter info the threshold defaults to 30; onSeekableChanged uses the same
        // default.
        long threshold = chapterInfo != null ? chapterInfo.threshold : 30L;
        // A negative position counts back from the end of the absolute duration: -60 with duration
        // -300 gives 240.
        if (position < 0.0d) {
            position += Math.abs(duration);
        }
        this.playbackRateLiveData.setValue(Double.valueOf(position));
        // Live streams are always at the edge. For other streams the position must reach the
        // threshold: VOD position 10 with threshold 30 gives false.
        this.isAtLiveEdgeLiveData.setValue(Boolean.valueOf(duration == -1.0d || position >= ((double) threshold)));
    }

    /**
     * Returns early when visibility does not change. keepVisible is true for a playable with an
     * audio track or an error state, and otherwise for paused, buffering, fullscreen or complete.
     * Because controlsVisible has just been set, showing the controls always deactivates. Hiding
     * them while paused with no ad activates, and while playing without audio, outside fullscreen,
     * stays inactive.
     */
    @Override
    public final void onControlsVisible(boolean z) {
        if (this.controlsVisible == z) {
            return;
        }
        this.controlsVisible = z;
        PlayerState playerState = this.playerState;
        PlayerStatus status = playerState.state;
        boolean isError = status == PlayerStatus.ERROR;
        boolean isComplete = status == PlayerStatus.COMPLETE;
        boolean keepVisible = ((MediaPlayable) ((CastHolder) this.playerInstance.castHolder).playable).hasAudioTrack();
        if (!keepVisible && !isError) {
            PlayerStatus currentStatus = playerState.state;
            keepVisible = currentStatus == PlayerStatus.PAUSED || currentStatus == PlayerStatus.BUFFERING || playerState.fullscreen || isComplete;
        } else {
            keepVisible = true;
        }
        boolean canActivate = keepVisible;
        setActive(canActivate && !(playerState.adPlaying || this.controlsVisible));
    }
}
