package app.player.settings2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.v_2;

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
 * Mirrors player, playlist, caption, ad and time events into observable holders for the controls.
 * Bus listeners are added in attach, removed in detach, and the references are dropped in release.
 */
public final class PlayerViewModel extends OverlayPresenter implements player.state.PlayerStateListener, PlaybackListener.Callback2, AdBreakStartListener, AdBreakListener, BufferPercentListener, PlayListener, ResumeListener, PlayerEventListener, PlaylistCompleteListener, CueRequestListener, AdStateListener, MuteListener, CaptionsListener, BeforePlayListener, SeekListener, CastStateListener, ViewLifecycleListener, PlaylistItemListener, BufferListener, PlaylistItemChangeListener, QualityListener, AutoplayListener, TimeUpdateListener, ChaptersAware, SettingsAware, RelatedPlaylistController.FeedListener {
    public final v_2<ChapterInfo> chapterLiveData;
    public final v_2<List<CueItem>> chaptersLiveData;
    public final v_2<Boolean> hasNextLiveData;
    public final v_2<Boolean> hasPreviousLiveData;
    public final v_2<Boolean> isDvrLiveData;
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
    public final v_2<Double> playbackRateLiveData = new v_2<>();
    public final v_2<Double> durationLiveData = new v_2<>();
    public final v_2<Boolean> isLiveLiveData = new v_2<>();
    public final v_2<Boolean> isMutedLiveData = new v_2<>();
    public final v_2<Boolean> isPausedLiveData = new v_2<>();
    public final v_2<Boolean> isBufferingLiveData = new v_2<>();
    public final v_2<Boolean> isLiveStreamLiveData = new v_2<>();
    public final v_2<PlaybackMode> playbackModeLiveData = new v_2<>();
    public final v_2<Boolean> isAtLiveEdgeLiveData = new v_2<>();
    public final v_2<Boolean> hasPlaylistLiveData = new v_2<>();
    public final v_2<Boolean> isFullscreenLiveData = new v_2<>();
    public final v_2<Boolean> canSeekLiveData = new v_2<>();
    public final v_2<Boolean> allowNextLiveData = new v_2<>();
    public final v_2<Integer> positionLiveData = new v_2<>();
    public final v_2<Integer> progressLiveData = new v_2<>();
    public final v_2<Bitmap> thumbnailLiveData = new v_2<>();
    public final v_2<List<Caption>> captionsLiveData = new v_2<>();
    public final v_2<Double> currentItemDurationLiveData = new v_2<>();
    public final v_2<Boolean> isCastingLiveData = new v_2<>();
    public final v_2<Boolean> isAdPlayingLiveData = new v_2<>();
    public final v_2<String> currentTitleLiveData = new v_2<>();
    public final v_2<String> currentDescriptionLiveData = new v_2<>();
    public int playlistSize = 0;
    public int playbackState = 0;
    public boolean pendingRefresh = false;
    public int currentPlaylistIndex = 0;
    public boolean isSeekable = false;
    public boolean isLiveEnabled = false;

    public PlayerViewModel(Handler handler, ViewModelContext viewModelContext, PlayerHost playerHost, PlaybackController playbackController, RelatedPlaylistController relatedPlaylistController, SetupDispatcher setupDispatcher, PlaybackDispatcher playbackDispatcher, PlaylistDispatcher playlistDispatcher, VolumeDispatcher volumeDispatcher, FullscreenDispatcher fullscreenDispatcher, TimeBus timeBus, CaptionDispatcher captionDispatcher, BufferDispatcher bufferDispatcher, ControlControllerPresenter controlControllerPresenter, PlaybackCastBus playbackCastBus, AdEventDispatcher adEventDispatcher, SettingsMenuHandler settingsMenuHandler, PlayerEventDispatcher.ControlsHandler controlsHandler, ControlsLayer controlsLayer, PlayerLifecycleHelper lifecycleHelper, PlayerLifecycleHelper secondaryLifecycleHelper, TriggerRegistration triggerRegistration, SeekRangeDispatcher seekRangeDispatcher, PlayerState presenterState, PlayerEventDispatcher.ChaptersHolder chaptersHolder, TriggerRegistrationCallback triggerRegistrationCallback) {
        super(controlControllerPresenter, secondaryLifecycleHelper, viewModelContext, lifecycleHelper, presenterState);
        this.hasNextLiveData = new v_2<>();
        this.hasPreviousLiveData = new v_2<>();
        this.chapterLiveData = new v_2<>();
        this.chaptersLiveData = new v_2<>();
        this.isDvrLiveData = new v_2<>();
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
        // playerState is taken from the host, not from presenterState. presenterState is passed
        // only to the superclass.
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

    @Override
    public final void attach(PlayerConfig playerConfig) {
        super.attach(playerConfig);
        this.currentTitleLiveData.o("");
        this.currentDescriptionLiveData.o("");
        // This is removed again in detach. Every listener added in attach has a matching removal
        // there.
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
        List<PlaylistItem> playlist = playerConfig.k;
        this.durationLiveData.o(Double.valueOf(0.0d));
        this.playbackRateLiveData.o(Double.valueOf(0.0d));
        Boolean configFlag = playerConfig.a;
        // A null config flag is treated as false.
        this.isLiveLiveData.o(Boolean.valueOf(configFlag != null ? configFlag.booleanValue() : false));
        this.isMutedLiveData.o(Boolean.FALSE);
        this.isPausedLiveData.o(Boolean.FALSE);
        this.isBufferingLiveData.o(Boolean.FALSE);
        this.allowNextLiveData.o(Boolean.FALSE);
        this.isLiveStreamLiveData.o(Boolean.FALSE);
        this.isDvrLiveData.o(Boolean.FALSE);
        // A null playlist or one with a single item reports no playlist. Only two or more items
        // count.
        this.hasPlaylistLiveData.o(Boolean.valueOf(playlist != null && playlist.size() > 1));
        this.hasPreviousLiveData.o(Boolean.FALSE);
        this.canSeekLiveData.o(Boolean.FALSE);
        com.jwplayer.pub.api.configuration.a_2 uiConfig = playerConfig.q;
        this.isSeekable = uiConfig.p;
        this.isLiveEnabled = uiConfig.m;
        this.isFullscreenLiveData.o(Boolean.valueOf(uiConfig.h));
        this.hasNextLiveData.o(Boolean.FALSE);
        // From the main thread the task goes through the controls layer's executor. From any other
        // thread it is posted to mainHandler. Either way it runs after attach has returned, not
        // inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.controlsLayer.mainExecutor.execute(new ViewModelRunnable(this, 0));
        } else {
            androidx.media3.exoplayer.video.d_2 postedTask = new androidx.media3.exoplayer.video.d_2(3, this, this.controlsLayer);
            this.mainHandler.post(postedTask);
        }
        this.playbackModeLiveData.o(PlaybackMode.UNKNOWN);
        // Registers this object for state callbacks from the player host. detach removes it.
        this.playerInstance.listenerHolder.listeners.add(this);
        this.captionsLiveData.o(null);
        this.currentItemDurationLiveData.o(null);
        this.playbackState = 0;
    }

    @Override
    public final void detach() {
        super.detach();
        // This must stay in step with the registrations in attach. A listener added there and not
        // removed here keeps this object registered on that bus after detach.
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

    @Override
    public final void release() {
        // Detach has to run before release. Detach dereferences every bus and playerInstance, and
        // after this method they are null, so detach would then throw NullPointerException. The
        // same applies to handlers that read playerInstance, such as onTimeChanged.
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

    @Override
    public final void onAdBreakEnd(AdEndEvent adEndEvent) {
        updatePlayPauseState();
    }

    @Override
    public final void onAdBreakEndEvent(AdBreakEndEvent adBreakEndEvent) {
        updatePlayPauseState();
    }

    @Override
    public final void onAdBreakStart(AdStartEvent adStartEvent) {
        // A null hit tracker counts as inactive. The ad-playing flag is raised only when no
        // tracker is active.
        HitTracker hitTracker = this.playerInstance.hitTracker;
        boolean tracking = false;
        if (hitTracker != null && hitTracker.isActive()) {
            tracking = true;
        }
        if (!tracking) {
            this.isAdPlayingLiveData.o(Boolean.TRUE);
        }
    }

    @Override
    public final void onAdPlayingChanged(AdBreakEvent adBreakEvent) {
        boolean active = false;
        if (!this.playerState.adPlaying && !this.controlsVisible) {
            active = true;
        }
        setActive(active);
    }

    @Override
    public final void onAudioFocusChanged(StateEvent stateEvent) {
        setActive(!this.pendingRefresh);
    }

    @Override
    public final void onBufferChanged(BufferChangeEvent bufferChangeEvent) {
        double duration = bufferChangeEvent.duration;
        if (duration != -1.0d) {
            // The buffered percent is scaled to the duration and truncated toward zero. For
            // example, 40 percent of 250 gives 100. abs() makes the result from a negative DVR
            // duration positive: 50 percent of -120 gives -60, published as 60. A duration of -1
            // publishes nothing.
            int bufferedPosition = Double.valueOf((bufferChangeEvent.percent * duration) / 100.0d).intValue();
            this.positionLiveData.o(Math.abs(bufferedPosition));
        }
    }

    @Override
    public final void onBufferStart(BufferStartEvent bufferStartEvent) {
        this.pendingRefresh = true;
    }

    @Override
    public final void onCaptionsChanged(CaptionsListEvent captionsListEvent) {
        List<Caption> list = captionsListEvent.captions;
        this.captionsLiveData.o(list);
        this.playbackState = captionsListEvent.currentIndex;
        // The event's caption list must be non-null. With fewer than two entries only
        // isMutedLiveData is cleared, and isPausedLiveData keeps its previous value.
        if (list.size() >= 2) {
            this.isMutedLiveData.o(Boolean.TRUE);
            this.isPausedLiveData.o(Boolean.valueOf(this.playbackState > 0));
        } else {
            this.isMutedLiveData.o(Boolean.FALSE);
        }
    }

    @Override
    public final void onCaptionsListChanged(EnabledEvent enabledEvent) {
        this.isLiveLiveData.o(enabledEvent.enabled);
    }

    @Override
    public final void onChapterChanged(ChapterEvent chapterEvent) {
        this.chapterLiveData.o(chapterEvent.info);
    }

    @Override
    public final void onCuesRequested(CuesRequestEvent cuesRequestEvent) {
        this.playerInstance.scriptRunner.evaluate("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true, true);
    }

    /**
     * Without a CHAPTERS control, each call returns a new holder set to FALSE that nothing else
     * references. A registered control that is not a ChaptersProvider throws ClassCastException.
     */
    public final androidx.lifecycle.s_2<Boolean> getChapterEnabledLiveData() {
        PlayerEventDispatcher.ChaptersHolder chaptersListener = (PlayerEventDispatcher.ChaptersHolder) this.chaptersHolder;
        ControlType controlType = ControlType.CHAPTERS;
        PlayerEventDispatcher playerEventDispatcher = chaptersListener.this$0;
        ChaptersProvider chaptersProvider = (ChaptersProvider) (playerEventDispatcher.controls.containsKey(controlType) ? (PlayerController) playerEventDispatcher.controls.get(controlType) : null);
        return chaptersProvider != null ? chaptersProvider.getChapterEnabledLiveData() : new v_2<>(Boolean.FALSE);
    }

    @Override
    public final v_2 getChapterLiveData() {
        return this.chapterLiveData;
    }

    public final androidx.lifecycle.s_2<List<ChapterItem>> getChaptersLiveData() {
        PlayerEventDispatcher.ChaptersHolder chaptersListener = (PlayerEventDispatcher.ChaptersHolder) this.chaptersHolder;
        ControlType controlType = ControlType.CHAPTERS;
        PlayerEventDispatcher playerEventDispatcher = chaptersListener.this$0;
        ChaptersProvider chaptersProvider = (ChaptersProvider) (playerEventDispatcher.controls.containsKey(controlType) ? (PlayerController) playerEventDispatcher.controls.get(controlType) : null);
        // Without a provider, each call returns a new empty holder.
        return chaptersProvider != null ? chaptersProvider.getChaptersLiveData() : new v_2<>();
    }

    public final androidx.lifecycle.s_2<String> getChapterTitleLiveData() {
        PlayerEventDispatcher.ChaptersHolder chaptersListener = (PlayerEventDispatcher.ChaptersHolder) this.chaptersHolder;
        ControlType controlType = ControlType.CHAPTERS;
        PlayerEventDispatcher playerEventDispatcher = chaptersListener.this$0;
        ChaptersProvider chaptersProvider = (ChaptersProvider) (playerEventDispatcher.controls.containsKey(controlType) ? (PlayerController) playerEventDispatcher.controls.get(controlType) : null);
        // Without a provider, each call returns a new holder set to "".
        return chaptersProvider != null ? chaptersProvider.getChapterTitleLiveData() : new v_2<>("");
    }

    @Override
    public final v_2<Boolean> getIsAtLiveEdgeLiveData() {
        return this.isAtLiveEdgeLiveData;
    }

    @Override
    public final v_2 getIsDvrLiveData() {
        return this.isDvrLiveData;
    }

    @Override
    public final v_2 isLive() {
        return this.isLiveStreamLiveData;
    }

    @Override
    public final void onMuteChanged(ControlBarEvent controlBarEvent) {
        boolean enabled = controlBarEvent.enabled;
        // The flag has to be stored before recomputing, because updateNextPreviousState reads
        // allowNextLiveData.
        this.allowNextLiveData.o(enabled);
        updateNextPreviousState();
    }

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

    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent playlistLoadedEvent) {
        // playlistSize bounds the next-item check in updateNextPreviousState.
        this.playlistSize = playlistLoadedEvent.playlist.size();
        this.hasPlaylistLiveData.o(Boolean.valueOf(playlistLoadedEvent.playlist.size() > 1));
    }

    @Override
    public final void onPlaylistUpdated(FeedResult feedResult) {
        // A non-null feed only ever turns the playlist flag on. A null feed leaves it unchanged.
        if (((List) feedResult.value) != null) {
            this.hasPlaylistLiveData.o(Boolean.TRUE);
        }
    }

    @Override
    public final void onPlaylistComplete(AutoplayEvent autoplayEvent) {
        // The overlay is deactivated until the next player state change clears pendingRefresh.
        this.pendingRefresh = true;
        setActive(Boolean.FALSE);
    }

    @Override
    public final void onPlaylistUpdated(List<CueItem> list) {
        // A null duration reads as 0, so before any time update every percentage cue becomes
        // "0.0".
        Double durationValue = this.durationLiveData.e();
        double doubleValue = durationValue != null ? durationValue.doubleValue() : 0.0d;
        v_2<List<CueItem>> cuesLiveData = this.chaptersLiveData;
        // The cues are converted in a copy, so the list passed in is never modified.
        ArrayList arrayList = new ArrayList(list);
        // Cue times given as a percentage are converted to seconds using the current duration.
        for (int i = 0; i < arrayList.size(); i++) {
            CueItem cueItem = (CueItem) arrayList.get(i);
            if (cueItem.text.contains("%")) {
                // For example, text "25%" with duration 200 becomes "50.0". A negative DVR
                // duration yields negative seconds. Text that is not a number once "%" is removed
                // throws NumberFormatException.
                double parseDouble = (Double.parseDouble(cueItem.text.replace("%", "")) * doubleValue) / 100.0d;
                String str = cueItem.label;
                // A label is converted the same way, but only when it also contains "%". A null
                // label stays null.
                if (str != null && str.contains("%")) {
                    str = String.valueOf((Double.parseDouble(str.replace("%", "")) * doubleValue) / 100.0d);
                }
                arrayList.set(i, new CueItem(String.valueOf(parseDouble), str, cueItem.extra1, cueItem.extra2));
            }
        }
        cuesLiveData.o(arrayList);
    }

    @Override
    public final void onPlaybackStateChanged(LevelIndexEvent levelIndexEvent) {
        // Any index above 0 marks the paused flag true.
        int index = levelIndexEvent.index;
        this.playbackState = index;
        this.isPausedLiveData.o(Boolean.valueOf(index > 0));
    }

    @Override
    public final void onPlaybackRateChanged(PlaybackRateEvent playbackRateEvent) {
        this.currentItemDurationLiveData.o(playbackRateEvent.rate);
    }

    @Override
    public final void onEvent(PlaybackListener playbackListener) {
    }

    @Override
    public final void onPlayerStateChanged(PlayerStateEvent playerStateEvent) {
        // This assumes the cast holder's playable is a MediaPlayable. Any other type throws
        // ClassCastException.
        this.overlayState.update(((MediaPlayable) ((CastHolder) this.playerInstance.castHolder).playable).hasAudioTrack());
        updateNextPreviousState();
        // pendingRefresh is consumed here at most once per state change. It is set by
        // onBufferStart and onPlaylistComplete.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            boolean active = false;
            if (!this.playerState.adPlaying && !this.controlsVisible) {
                active = true;
            }
            setActive(active);
        }
    }

    @Override
    public final void onPlaylistItemUpdated(PlaylistItemEvent playlistItemEvent) {
        // Chapters are cleared for every item. Duration and position reset only when the index
        // actually changes, so re-sending the same index keeps the current values.
        this.chaptersLiveData.o(new ArrayList());
        if (this.currentPlaylistIndex != playlistItemEvent.index) {
            this.durationLiveData.o(Double.valueOf(0.0d));
            this.playbackRateLiveData.o(Double.valueOf(0.0d));
        }
        this.currentPlaylistIndex = playlistItemEvent.index;
        // The value is 101 unless the item has a caption track whose kind is THUMBNAILS, in which
        // case it is 103.
        this.progressLiveData.o(101);
        PlaylistItem playlistItem = playlistItemEvent.item;
        List<Caption> list = playlistItem.b();
        if (list != null) {
            for (Caption caption : list) {
                if (caption.a().equals(TrackKind.THUMBNAILS)) {
                    this.progressLiveData.o(103);
                }
            }
        }
        this.captionsLiveData.o(null);
        this.isMutedLiveData.o(Boolean.FALSE);
        this.isBufferingLiveData.o(Boolean.FALSE);
        this.isCastingLiveData.o(Boolean.FALSE);
        this.currentItemDurationLiveData.o(((PlayerSession) playlistItemEvent.source).config.rate);
        if (list != null) {
            Iterator<Caption> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().a() == TrackKind.THUMBNAILS) {
                    this.progressLiveData.o(103);
                }
            }
        }
        // A null title or description is published as "", never null.
        String str = playlistItem.a;
        String str2 = "";
        if (str == null) {
            str = str2;
        }
        String str3 = playlistItem.b;
        if (str3 != null) {
            str2 = str3;
        }
        this.currentTitleLiveData.o(str);
        this.currentDescriptionLiveData.o(str2);
    }

    @Override
    public final void setQualityFromState() {
        // A playbackState of 0 passes 1, and any other index passes 0.
        this.fullscreenController.setSubtitlesTrack(this.playbackState == 0 ? 1 : 0);
    }

    @Override
    public final void onRateChanged(ItemResult itemResult) {
        if (((PlaylistItem) itemResult.value) != null) {
            this.hasPlaylistLiveData.o(Boolean.TRUE);
        }
    }

    @Override
    public final void onSeekRangeChanged(PositionEvent positionEvent) {
        updateTimeState(positionEvent.position, positionEvent.duration);
    }

    @Override
    public final void onSeekableChanged() {
        Boolean isDvr = this.isDvrLiveData.e();
        if (isDvr != null ? isDvr.booleanValue() : false) {
            double threshold = this.chapterLiveData.e().threshold;
            ((PlaybackAdapter) this.playbackController).seekTo(threshold);
        }
    }

    @Override
    public final void onTimeChanged(TimeEvent timeEvent) {
        // The duration comes from the last published value, not from the event. A null value reads
        // as 0, which takes the VOD branch in updateTimeState.
        Double durationValue = this.durationLiveData.e();
        double doubleValue = durationValue != null ? durationValue.doubleValue() : 0.0d;
        updateTimeState(timeEvent.position, doubleValue);
        HitTracker hitTracker = this.playerInstance.hitTracker;
        boolean tracking = false;
        if (hitTracker != null && hitTracker.isActive()) {
            tracking = true;
        }
        if (!tracking) {
            this.isAdPlayingLiveData.o(Boolean.FALSE);
        }
        // The ad-playing flag is cleared only while the hit tracker is null or inactive. The
        // overlay is then activated on every time tick.
        setActive(Boolean.TRUE);
    }

    public final void updateNextPreviousState() {
        // Next is offered only when more items follow and allowNext is true. For example, size 3
        // gives true at index 1 and false at index 2. Size 0 or 1 never offers next. A null
        // allowNext counts as false.
        boolean hasMoreItems = this.currentPlaylistIndex < this.playlistSize - 1;
        Boolean allowNext = this.allowNextLiveData.e();
        this.hasNextLiveData.o(Boolean.valueOf((allowNext != null ? allowNext.booleanValue() : false) && hasMoreItems));
    }

    public final void updatePlayPauseState() {
        // The overlay is active only when no ad is playing and the controls are hidden.
        setActive(!(this.playerState.adPlaying || this.controlsVisible));
        this.overlayState.update(true);
        this.isCastingLiveData.o(Boolean.TRUE);
    }

    /**
     * Normalises one time update and publishes mode, duration, position and live-edge state. A
     * duration of -1 gives LIVE, anything below -1 gives DVR, and every other value, including 0,
     * gives VOD.
     */
    public final void updateTimeState(double position, double duration) {
        v_2<PlaybackMode> modeLiveData = this.playbackModeLiveData;
        v_2<Boolean> dvrLiveData = this.isDvrLiveData;
        v_2<Boolean> liveStreamLiveData = this.isLiveStreamLiveData;
        // A duration of -1 marks a live stream, anything below that a DVR stream.
        if (duration == -1.0d) {
            liveStreamLiveData.o(Boolean.TRUE);
            dvrLiveData.o(Boolean.FALSE);
            modeLiveData.o(PlaybackMode.LIVE);
        } else if (duration < -1.0d) {
            dvrLiveData.o(Boolean.TRUE);
            liveStreamLiveData.o(Boolean.FALSE);
            modeLiveData.o(PlaybackMode.DVR);
        } else {
            modeLiveData.o(PlaybackMode.VOD);
            Boolean bool = Boolean.FALSE;
            liveStreamLiveData.o(bool);
            dvrLiveData.o(bool);
        }
        this.durationLiveData.o(Double.valueOf(duration));
        ChapterInfo chapterInfo = this.chapterLiveData.e();
        // With no chapter info yet, the threshold defaults to 30.
        long threshold = chapterInfo != null ? chapterInfo.threshold : 30L;
        // A negative position is shifted by the magnitude of the duration. For example, position
        // -30 with duration -120 becomes 90. This adjusted value is what goes into
        // playbackRateLiveData.
        if (position < 0.0d) {
            position += Math.abs(duration);
        }
        this.playbackRateLiveData.o(Double.valueOf(position));
        // The edge flag is always true for a duration of -1. Otherwise it compares the adjusted
        // position to the threshold: 90 against 30 gives true, 12 against 30 gives false.
        this.isAtLiveEdgeLiveData.o(Boolean.valueOf(duration == -1.0d || position >= ((double) threshold)));
    }

    @Override
    public final void onControlsVisible(boolean z) {
        // Repeated calls with an unchanged visibility do nothing, so no extra activation is
        // computed.
        if (this.controlsVisible == z) {
            return;
        }
        this.controlsVisible = z;
        PlayerState playerState = this.playerState;
        PlayerStatus status = playerState.state;
        boolean isError = status == PlayerStatus.ERROR;
        boolean isComplete = status == PlayerStatus.COMPLETE;
        // Holding an audio track or being in ERROR always keeps the overlay eligible. Otherwise it
        // stays eligible only when paused, buffering, fullscreen or complete.
        boolean keepVisible = ((MediaPlayable) ((CastHolder) this.playerInstance.castHolder).playable).hasAudioTrack();
        if (!keepVisible && !isError) {
            PlayerStatus currentStatus = playerState.state;
            keepVisible = currentStatus == PlayerStatus.PAUSED || currentStatus == PlayerStatus.BUFFERING || playerState.fullscreen || isComplete;
        } else {
            keepVisible = true;
        }
        boolean canActivate = keepVisible;
        // controlsVisible has just been set to z. So whenever z is true the result is always
        // false, whatever keepVisible is.
        setActive(canActivate && !(playerState.adPlaying || this.controlsVisible));
    }
}
