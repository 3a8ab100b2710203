/*
 * Keeps a snapshot of the player's current status, built from events. The constructor registers
 * this one object with thirteen emitters for many event kinds, and each callback overwrites a few
 * public fields. Readers just read the fields, which hold whatever the latest matching event set.
 * Ad and content callbacks share state, duration and the ad fields, so the order of events decides
 * what is seen. For example, the break end restores duration from lastDuration after ad time
 * updates overwrote it. The mute value starts from the configuration.
 */
package app.player5;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

import app.state.PlayerStatus;

import app.ads.AdClient;

import app.emitters.AdEventEmitter;
import app.emitters.AudioTrackEventEmitter;
import app.emitters.BufferEventEmitter;
import app.emitters.CaptionsEventEmitter;
import app.emitters.CastEventEmitter;
import app.emitters.ControlsEventEmitter;
import app.emitters.FullscreenEventEmitter;
import app.emitters.LevelsEventEmitter;
import app.emitters.ObservableItem;
import app.emitters.PlaylistEventEmitter;
import app.emitters.SetupEventEmitter;
import app.emitters.TimeEventEmitter;
import app.emitters.VolumeEventEmitter;

import app.payloads.AdClientChangedEvent;
import app.payloads.AdBreakEvent;
import app.payloads.AdErrorEvent;
import app.payloads.AdPlayEvent;
import app.payloads.AdPlayIgnoredEvent;
import app.payloads.AdStopEvent;
import app.payloads.AdTimeUpdateEvent;
import app.payloads.AudioTracksChangedEvent;
import app.payloads.BufferingEvent;
import app.payloads.CastIgnoredEvent;
import app.payloads.CompleteEvent;
import app.payloads.ControlBarVisibilityEvent;
import app.payloads.ControlsVisibilityEvent;
import app.payloads.DurationChangedEvent;
import app.payloads.ErrorStateEvent;
import app.payloads.FullscreenChangedEvent;
import app.payloads.LevelIndexChangedEvent;
import app.payloads.LevelsChangedEvent;
import app.payloads.MuteChangedEvent;
import app.payloads.PauseRequestedEvent;
import app.payloads.PauseStateEvent;
import app.payloads.PlaybackRateChangedEvent;
import app.payloads.PlayingEvent;
import app.payloads.PlaylistItemEvent;
import app.payloads.PlaylistLoadedEvent;
import app.payloads.PositionUpdatedEvent;
import app.payloads.QualityLevelsChangedEvent;
import app.payloads.SeekIgnoredEvent;
import app.payloads.SeekedIgnoredEvent;
import app.payloads.SetupEventIgnoredEvent;
import app.payloads.VisualQualityIgnoredEvent;

import callbacks2.AdBreakListener;
import callbacks2.AdStopListener;
import callbacks2.AdPlayListener;
import callbacks2.ControlBarVisibilityListener;
import callbacks2.SetupEventIgnoredListener;
import callbacks2.PauseStateListener;
import callbacks2.PlaylistLoadedListener;
import callbacks2.LevelIndexListener;
import callbacks2.PlaylistItemListener;
import callbacks2.VisualQualityListener;
import callbacks2.LevelsChangedListener;
import callbacks2.AdCompleteListener;
import callbacks2.FullscreenChangedListener;
import callbacks2.CompleteListener;
import callbacks2.QualityLevelsListener;
import callbacks2.AdErrorListener;
import callbacks2.AdTimeListener;
import callbacks2.CastIgnoredListener;
import callbacks2.SeekIgnoredListener;
import callbacks2.QualityListener;
import callbacks2.MuteListener;
import callbacks2.PauseListener;
import callbacks2.PlayingListener;
import callbacks2.BufferingListener;
import callbacks2.PlaybackRateListener;
import callbacks2.AudioTracksListener;
import callbacks2.AudioTrackChangedListener;
import callbacks2.MuteChangedListener;
import callbacks2.VolumeListener;
import callbacks2.ErrorListener;
import callbacks2.PlaylistListener;
import callbacks2.LevelsListener;

import app.player.event.AdEvent;
import app.player.event.AudioTrackEvent;
import app.player.event.BufferEvent;
import app.player.event.CaptionsEvent;
import app.player.event.CastEvent;
import app.player.event.ControlsEvent;
import app.player.event.FullscreenEvent;
import app.player.event.LevelsEvent;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;
import app.player.event.SetupEvent;
import app.player.event.VolumeEvent;

public final class PlaybackState implements PlaybackModel, AdBreakListener, AdStopListener, AdPlayListener, ControlBarVisibilityListener, SetupEventIgnoredListener, PauseStateListener, PlaylistLoadedListener, LevelIndexListener, PlaylistItemListener, VisualQualityListener, LevelsChangedListener, AdCompleteListener, FullscreenChangedListener, CompleteListener, QualityLevelsListener, AdErrorListener, AdTimeListener, CastIgnoredListener, SeekIgnoredListener, QualityListener, MuteListener, PauseListener, PlayingListener, BufferingListener, PlaybackRateListener, AudioTracksListener, AudioTrackChangedListener, MuteChangedListener, VolumeListener, ErrorListener, PlaylistListener, LevelsListener {

    /**
     * Reset to null on each new playlist item until an audio-tracks event supplies the list.
     */
    public List<AudioTrack> audioTracks;
    public boolean paused;
    /**
     * True from an ad play event until the break ends, the ad stops or fails, content plays or
     * completes, the player goes idle, or a new item starts.
     */
    public boolean adPlaying;
    /**
     * Set to -1 on each new item until a level event reports an index.
     */
    public int qualityIndex;
    public boolean muted;
    /**
     * Set only by onAdClientChanged; every handler that clears adPlaying also resets this to null.
     */
    public AdClient adClient;
    public int playlistIndex;
    /**
     * Normal speed until a rate change event arrives.
     */
    public double playbackRate = 1.0D;
    public PlaylistItem playlistItem;
    public List<QualityLevel> qualities;
    public boolean controlsEnabled;
    public boolean fullscreen;
    /**
     * Copy of the last duration from onDurationChanged; ad time updates change duration but never
     * this field.
     */
    public double lastDuration;
    public double position;
    public double duration;
    public List<Caption> captions;
    public boolean captionsVisible;
    public List<PlaylistItem> playlist;
    /**
     * Starts as IDLE; only the event handlers below change it.
     */
    public PlayerStatus state = PlayerStatus.IDLE;
    public PlayerConfig config;

    public PlaybackState(ObservableItem observableItem,
                         AdEventEmitter adEventEmitter,
                         AudioTrackEventEmitter audioTrackEventEmitter,
                         BufferEventEmitter bufferEventEmitter,
                         CaptionsEventEmitter captionsEventEmitter,
                         PlaylistEventEmitter playlistEventEmitter,
                         LevelsEventEmitter levelsEventEmitter,
                         TimeEventEmitter seekEventEmitter,
                         VolumeEventEmitter volumeEventEmitter,
                         ControlsEventEmitter controlsEventEmitter,
                         FullscreenEventEmitter fullscreenEventEmitter,
                         SetupEventEmitter setupEventEmitter,
                         CastEventEmitter castEventEmitter,
                         PlayerConfig config
    ) {
        this.config = config;
        Boolean mute = config.getMute();
        // A missing mute setting counts as not muted.
        this.muted = mute != null ? mute.booleanValue() : false;
        observableItem.addListener(PlaybackEvent.BUFFER, this);
        captionsEventEmitter.addListener(CaptionsEvent.CAPTIONS_LIST, this);
        captionsEventEmitter.addListener(CaptionsEvent.CAPTIONS_CHANGED, this);
        fullscreenEventEmitter.addListener(FullscreenEvent.FULLSCREEN, this);
        observableItem.addListener(PlaybackEvent.IDLE, this);
        observableItem.addListener(PlaybackEvent.PAUSE, this);
        observableItem.addListener(PlaybackEvent.PLAY, this);
        observableItem.addListener(PlaybackEvent.COMPLETE, this);
        observableItem.addListener(PlaybackEvent.ERROR, this);
        setupEventEmitter.addListener(SetupEvent.SETUP_ERROR, this);
        playlistEventEmitter.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistEventEmitter.addListener(PlaylistEvent.PLAYLIST, this);
        seekEventEmitter.addListener(SeekEvent.TIME, this);
        seekEventEmitter.addListener(SeekEvent.SEEKED, this);
        levelsEventEmitter.addListener(LevelsEvent.LEVELS, this);
        levelsEventEmitter.addListener(LevelsEvent.VISUAL_QUALITY, this);
        audioTrackEventEmitter.addListener(AudioTrackEvent.AUDIO_TRACKS, this);
        audioTrackEventEmitter.addListener(AudioTrackEvent.AUDIO_TRACK_CHANGED, this);
        volumeEventEmitter.addListener(VolumeEvent.MUTE, this);
        volumeEventEmitter.addListener(VolumeEvent.VOLUME, this);
        observableItem.addListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        controlsEventEmitter.addListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);
        bufferEventEmitter.addListener(BufferEvent.BUFFER_CHANGE, this);
        levelsEventEmitter.addListener(LevelsEvent.LEVELS_CHANGED, this);
        adEventEmitter.addListener(AdEvent.AD_PLAY, this);
        adEventEmitter.addListener(AdEvent.AD_PAUSE, this);
        adEventEmitter.addListener(AdEvent.AD_COMPLETE, this);
        adEventEmitter.addListener(AdEvent.AD_TIME, this);
        adEventEmitter.addListener(AdEvent.AD_BREAK_END, this);
        adEventEmitter.addListener(AdEvent.AD_IMPRESSION, this);
        castEventEmitter.addListener(CastEvent.CAST, this);
    }

    @Override
    public void onPlaybackRateChanged(PlaybackRateChangedEvent playbackRateChangedEvent) {
        this.playbackRate = playbackRateChangedEvent.playbackRate;
    }

    /**
     * Ends any ad by clearing both ad fields, and chooses the next state from the client that
     * stopped.
     */
    @Override
    public void onAdStop(AdStopEvent adStopEvent) {
        // With server-side inserted ads the content keeps playing after the ad.
        boolean isDai = adStopEvent.client == AdClient.IMA_DAI;
        // For example, IMA_DAI gives PLAYING, while any other client, or none, gives COMPLETE.
        this.state = isDai ? PlayerStatus.PLAYING : PlayerStatus.COMPLETE;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onAdPlay(AdPlayEvent adPlayEvent) {
        // adClient is left as it is here; its value comes only from onAdClientChanged.
        this.state = PlayerStatus.PLAYING;
        this.adPlaying = true;
    }

    @Override
    public void onControlBarVisibilityChanged(ControlBarVisibilityEvent controlBarVisibilityEvent) {
        this.paused = controlBarVisibilityEvent.visible;
    }

    @Override
    public void onSetupEventIgnored(SetupEventIgnoredEvent setupEventIgnoredEvent) {
        // getClass only throws when the event is null; no field changes.
        setupEventIgnoredEvent.getClass();
    }

    @Override
    public void onPauseState(PauseStateEvent pauseStateEvent) {
        // Sets PAUSED without touching the ad fields, the same as onPause.
        this.state = PlayerStatus.PAUSED;
    }

    @Override
    public void onPlaylistLoaded(PlaylistLoadedEvent playlistLoadedEvent) {
        this.playlist = playlistLoadedEvent.playlist;
    }

    @Override
    public void onLevelIndexChanged(LevelIndexChangedEvent levelIndexChangedEvent) {
        this.qualityIndex = levelIndexChangedEvent.index;
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // A new item wipes all per-item data so values from the previous item don't linger;
        // playlist, state, qualities, mute and the other player-wide fields are kept.
        this.playlistIndex = playlistItemEvent.index;
        this.playlistItem = playlistItemEvent.item;
        this.adPlaying = false;
        this.adClient = null;
        this.audioTracks = null;
        this.captions = null;
        // -1 marks that no index has been reported for the new item yet.
        this.qualityIndex = -1;
        this.position = 0.0D;
        this.duration = 0.0D;
        this.lastDuration = 0.0D;
    }

    @Override
    public void onFullscreenChanged(FullscreenChangedEvent fullscreenChangedEvent) {
        this.fullscreen = fullscreenChangedEvent.fullscreen;
    }

    @Override
    public void onPause(PauseRequestedEvent pauseRequestedEvent) {
        this.state = PlayerStatus.PAUSED;
    }

    @Override
    public void onPositionUpdated(PositionUpdatedEvent positionUpdatedEvent) {
        this.position = positionUpdatedEvent.position;
    }

    /**
     * Ignored visual-quality events leave every field as it is.
     */
    @Override
    public void onVisualQualityIgnored(VisualQualityIgnoredEvent visualQualityIgnoredEvent) {
    }

    @Override
    public void onDurationChanged(DurationChangedEvent durationChangedEvent) {
        // Position and duration are stored as the event carries them; AdBreakTracker sends
        // seconds, for example 12.5 and 120.0.
        this.position = durationChangedEvent.position;
        this.duration = durationChangedEvent.duration;
        // Mirrored so the content duration survives ads: 120 here, an ad time update then sets
        // duration to 30, and the break end puts 120 back.
        this.lastDuration = durationChangedEvent.duration;
    }

    /**
     * Ignored seeked events change no field.
     */
    @Override
    public void onSeekedIgnored(SeekedIgnoredEvent seekedIgnoredEvent) {
    }

    @Override
    public void onBuffering(BufferingEvent bufferingEvent) {
        // Only state changes; the ad fields stay as they are, so buffering during an ad keeps
        // adPlaying true.
        this.state = PlayerStatus.BUFFERING;
    }

    /**
     * Ignored ad play events change no field.
     */
    @Override
    public void onAdPlayIgnored(AdPlayIgnoredEvent adPlayIgnoredEvent) {
    }

    @Override
    public void onIdle() {
        // Idle, playing, complete and ad error each clear both ad fields together, so adPlaying
        // and adClient never outlast them.
        this.state = PlayerStatus.IDLE;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onQualityLevelsChanged(QualityLevelsChangedEvent qualityLevelsChangedEvent) {
        this.qualities = qualityLevelsChangedEvent.qualityLevels;
    }

    // Restores the content duration that was overwritten while the ad was playing.
    @Override
    public void onAdBreakEnd(AdBreakEvent adBreakEvent) {
        // If no duration event came since the last new item, this restores 0.
        this.duration = this.lastDuration;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onCastIgnored(CastIgnoredEvent castIgnoredEvent) {
        // As with the ignored setup event, only a null event has any effect, by throwing.
        castIgnoredEvent.getClass();
    }

    @Override
    public void onErrorState(ErrorStateEvent errorStateEvent) {
        // Unlike onAdError, a general error leaves adPlaying and adClient unchanged.
        this.state = PlayerStatus.ERROR;
    }

    @Override
    public void onControlsVisibilityChanged(ControlsVisibilityEvent controlsVisibilityEvent) {
        this.controlsEnabled = controlsVisibilityEvent.visible;
    }

    @Override
    public void onAdTimeUpdate(AdTimeUpdateEvent adTimeUpdateEvent) {
        // Position and lastDuration stay unchanged, so the content duration can be restored at the
        // break end.
        this.duration = adTimeUpdateEvent.duration;
    }

    @Override
    public void onAdClientChanged(AdClientChangedEvent adClientChangedEvent) {
        this.adClient = adClientChangedEvent.client;
    }

    @Override
    public void onMuteChanged(MuteChangedEvent muteChangedEvent) {
        // Replaces the starting value taken from the configuration.
        this.muted = muteChangedEvent.muted;
    }

    @Override
    public void onPlaying(PlayingEvent playingEvent) {
        this.state = PlayerStatus.PLAYING;
        // Reaching content playback clears the ad fields, as idle and complete also do.
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onComplete(CompleteEvent completeEvent) {
        this.state = PlayerStatus.COMPLETE;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        this.state = PlayerStatus.ERROR;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onAudioTracksChanged(AudioTracksChangedEvent audioTracksChangedEvent) {
        this.audioTracks = audioTracksChangedEvent.audioTracks;
    }

    @Override
    public void onLevelsChanged(LevelsChangedEvent levelsChangedEvent) {
        // Captions and quality index both come from this event and replace the values reset for
        // the new item.
        this.captions = levelsChangedEvent.captions;
        this.qualityIndex = levelsChangedEvent.index;
    }

    /**
     * Ignored seeks change no field.
     */
    @Override
    public void onSeekIgnored(SeekIgnoredEvent seekIgnoredEvent) {

    }
}
