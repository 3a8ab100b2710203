/*
 * Connects one playlist item to a Media3-based engine and reports what the engine does to a
 * JavaScript layer and to several event dispatchers. setSource or init parses the item JSON, then
 * load or play calls startLoad, which hands the resolved URL, start position, rate and captions to
 * the CookieSessionController. attachPlayer takes the resulting engine, subscribes this object and
 * a MetadataHandler to its event lists, and rebuilds the caption and track managers. Engine
 * callbacks then drive live/DVR state, seek ranges, quality, audio and caption lists, buffering,
 * completion and error reporting. releasePlayer undoes the subscriptions, and
 * activePlayerRegistry.session records which instance currently owns the video surface.
 */
package app.player.controller;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.view.View;

import androidx.datastore.preferences.protobuf.y0_2;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.h1_2;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.video.PlaceholderSurface;

import ch.blick.news.fr.R;

import com.google.android.gms.internal.ads.pk0_2;
import com.google.android.gms.internal.ads.so2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import cast2.ContextHolder;
import app.player5.AdBreakTracker;
import app.player5.JsEventEmitter;
import app.player5.JsEventTrigger;
import app.player5.PlaybackState;
import bridge.PlayerState;
import app.player.PlayerController;
import cue.PendingCue;
import datasource.ResponseCodeException;
import player.events.CaptionDispatcher;
import player.events.SeekRangeDispatcher;
import jw.media3.CookieSessionController;
import engine.EventSource;
import jw.media3.ExoPlayerEngine;
import jw.media3.MediaPlayer2;
import jw.media3.PlayerEventForwarder;
import jw.media3.PlayerHook;
import jw.media3.TrackManager;
import app.playback.error.ErrorType;
import errors.ErrorKind;
import errors.ErrorTypes;
import app.event2.CaptionListEvent;
import app.event2.QualityChangeEvent;
import app.player.hls.CueDispatcher;
import app.player.hls.HlsMetadataHandler;
import app.player.hls.PlayerListenerRegistry;
import lifecycle.DestroyObserver;
import lifecycle.LifecycleEvent;
import lifecycle.LifecycleObserver;
import lifecycle.LifecycleObserver2;
import listeners.CueListener;
import listeners.ErrorListener;
import listeners.PlaybackParamsListener;
import listeners.PlayerLifecycleListener;
import listeners.TimelineListener;
import metrics.PlaybackMetrics;
import metrics.Timing;
import metrics.TimingRecorder;
import app.pictureinpicture.PictureInPictureController;
import app.playback.PlaybackListener;
import playback.PlaybackStatus;
import provider.MediaProvider;
import provider.UrlResolver;
import range.SeekRangeEvent;
import range.SeekRangeEventType;
import registry.IdRegistry;
import script.ScriptOption;
import app.serialization.CaptionJson;
import app.serialization.PlaylistItemSerializer;
import app.serialization.QualityLevelSerializer;
import subtitle.CaptionEventType;
import subtitles.CaptionManager;
import app.playback2.PlayerSurfaceController;
import app.playback2.ShutterPlayerSurfaceController;
import app.dispatch.CommandRunnable;
import text.CueItem;
import timing.SeekRange;
import track.CueConverter;
import app.player.track.TextValue;
import app.player.track.TrackKind;
import tracking.ErrorLog;
import tracking.SubtitleHost;
import tracking.TrackListener;
import app.cloudmessaging.WebBridgeRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both a MediaProvider that the controller drives (load, play, seek, volume, track selection) and
 * a listener on the engine's event lists. Positions are in milliseconds inside the class and in
 * seconds at the JavaScript boundary.
 */
public final class MediaPlayable extends BasePlayer implements MediaProvider, LifecycleObserver, LifecycleObserver2, DestroyObserver, PlaybackListener.Callback2, CueListener, PlayerLifecycleListener, ErrorListener, PlaybackParamsListener, TimelineListener {
    public PlaylistItem playlistItem;
    public boolean isAd;
    public final Handler mainHandler;
    public final PlaybackState playbackState;
    public final ContextHolder contextHolder;
    public final PlaylistItemSerializer playlistParser;
    public final PlayerHook playbackManager;
    public final PlayerListenerRegistry playerEvents;
    /**
     * Length of the first timeline window in ms as last read by onTimelineChanged; releasePlayer
     * sets it to 0. seek copies it into seekTargetMs when it jumps to the default position.
     */
    public long windowDurationMs;
    public final SubtitleHost subtitleHost;
    public final HlsMetadataHandler sessionTracker;
    public final ErrorLog errorLog;
    public final CaptionDispatcher captionEventBus;
    public final pk0_2 captionsSink;
    public final CueConverter captionFactory;
    public final CaptionDispatcher textEventBus;
    public final AdBreakTracker progressTimer;
    public final TrackListener trackListener;
    public final Hook analytics;
    public final CueDispatcher analyticsTracker;
    /**
     * Makes sure "itemLoaded" goes to JavaScript once per load; load() clears it and the first
     * state-3 callback sets it.
     */
    public boolean itemLoaded;
    /**
     * Set by seek(); notifySeeked sends the "seeked" event only while it is true and then clears
     * it.
     */
    public boolean seekPending;
    /**
     * Set by markReady and cleared by runPendingTasks; while set, play() may decide not to
     * auto-start and queues a task instead.
     */
    public boolean resumePending;
    /**
     * True when the manifest is an HLS playlist with no end tag or a dynamic DASH manifest;
     * releasePlayer clears it.
     */
    public boolean isLive;
    /**
     * Preload flag, written by setSource and cleared by play(), always under this object's lock.
     * While it is true, seek-range reports, buffering state and metrics start are held back.
     */
    public boolean sourceLoading;
    public PlayerController pluginConfig;
    /**
     * Gates BUFFERING reports. markReady clears it, and onPlayerStateChanged sets it again once
     * the player reports playing.
     */
    public boolean isActive = true;
    public final SetupListener activePlayerRegistry;
    /**
     * Last seek range built from the timeline. play() resends it because onTimelineChanged skips
     * sending while the source is preloading.
     */
    public SeekRange seekRange;
    public final SeekRangeDispatcher seekEvents;
    /**
     * When true, a DVR seek to the current target position is turned into a jump to the engine's
     * default position.
     */
    public boolean seekToDefaultEnabled;
    /**
     * True only for a live stream whose window is longer than 120000 ms; it switches duration,
     * position and seek math to negative offsets.
     */
    public boolean isDvrWindow;
    public MetadataHandler playerListener;
    /**
     * Counts decoder-related reloads in onError, capped at 3; reset to 0 once playback actually
     * plays.
     */
    public int retryCount;
    /**
     * Captions of kind CAPTIONS from the playlist item with URLs resolved, passed to the session
     * controller on every load.
     */
    public ArrayList captionList;
    public MediaPlayer2 playerEngine;
    public TrackManager trackManager;
    public CaptionManager captionManager;
    /**
     * Audio group of the current HLS video variant; null forces the next onTracksChanged to
     * rebuild the audio list, and "" means no group was found.
     */
    public String audioGroupId = null;
    /**
     * Runnables queued by play() when it declines to auto-start; runPendingTasks posts only the
     * newest one.
     */
    public final ArrayList pendingTasks = new ArrayList<>();
    /**
     * Start position in ms for the next load; -1 means none was given.
     */
    public long startPositionMs = -1L;
    public int playlistIndex = 0;
    public float playbackRate = 1.0F;
    /**
     * Target position for live and DVR streams. -25000 marks it as unset, and releasePlayer puts
     * that value back.
     */
    public long seekTargetMs = -25000L;
    /**
     * isMuted and volumeLevel together let mute(false) restore the volume that was in effect
     * before muting.
     */
    public boolean isMuted = false;
    public float volumeLevel = 1.0F;

    /**
     * Leaves the resume-pending mode and posts only the last queued task to the main handler;
     * older queued tasks are dropped by the clear. With three queued tasks, only the third runs.
     */
    @Override
    public final void runPendingTasks() {
        this.resumePending = false;
        ArrayList pendingTasks = this.pendingTasks;
        if (!pendingTasks.isEmpty()) {
            this.mainHandler.post((Runnable) pendingTasks.get(pendingTasks.size() - 1));
            pendingTasks.clear();
        }
    }

    /**
     * Stores the collaborators, subscribes to pause, resume and destroy lifecycle events, and
     * links the ad progress tracker back to this instance.
     */
    public MediaPlayable(ContextHolder contextHolder, LifecycleEventDispatcher lifecycleManager, Handler handler, CookieSessionController sourceManager, PlaybackState playbackState, SubtitleHost subtitleHost, Hook analytics, HlsMetadataHandler extXItemListener, TrackListener taskFetcher, ErrorLog errorHandler, PlaylistItemSerializer playlistParser, PlayerListenerRegistry eventEmitterListener, Boolean useSeekToDefault, pk0_2 captionDispatcher, CueConverter captionControlEventBridge, CaptionDispatcher captionMenuEventBridge, CaptionDispatcher sideloadedAudioMenuEventBridge, AdBreakTracker adProgressRunnable, WebBridgeRef config, UrlResolver listener, SetupListener listener2, SeekRangeDispatcher seekRangeDispatcher, CueDispatcher cueDispatcher) {
        super(config, listener);
        this.seekToDefaultEnabled = true;
        this.retryCount = 0;
        this.contextHolder = contextHolder;
        this.playbackState = playbackState;
        this.mainHandler = handler;
        this.playbackManager = sourceManager;
        this.subtitleHost = subtitleHost;
        this.analytics = analytics;
        this.sessionTracker = extXItemListener;
        this.trackListener = taskFetcher;
        this.errorLog = errorHandler;
        this.playlistParser = playlistParser;
        this.captionsSink = captionDispatcher;
        this.playerEvents = eventEmitterListener;
        this.captionFactory = captionControlEventBridge;
        this.captionEventBus = captionMenuEventBridge;
        this.textEventBus = sideloadedAudioMenuEventBridge;
        this.seekEvents = seekRangeDispatcher;
        this.analyticsTracker = cueDispatcher;
        // A null flag from the caller counts as enabled.
        this.seekToDefaultEnabled = useSeekToDefault == null ? true : useSeekToDefault.booleanValue();
        this.progressTimer = adProgressRunnable;
        lifecycleManager.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleManager.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleManager.addObserver(LifecycleEvent.ON_DESTROY, this);
        // The tracker keeps this instance as its currentAd.
        adProgressRunnable.currentAd = this;
        this.activePlayerRegistry = listener2;
    }

    /**
     * Wires a newly created engine into this provider. If it is an ExoPlayerEngine, pending HLS
     * metadata messages are cancelled and the handler is pointed at the new engine. Listeners are
     * subscribed, the caption and track managers are rebuilt, the mute state is reapplied, and
     * JavaScript is told to start its timers.
     */
    @Override
    public final void attachPlayer(MediaPlayer2 newPlayer) {
        this.playerEngine = newPlayer;
        HlsMetadataHandler hlsMetadataHandler = this.sessionTracker;
        if (newPlayer instanceof ExoPlayerEngine) {
            hlsMetadataHandler.cancelPendingMessages();
            hlsMetadataHandler.lastStartTrack = (ExoPlayerEngine) newPlayer;
        }
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        // A new MetadataHandler per engine, because it captures the engine, the provider id and
        // the current controller at construction.
        this.playerListener = new MetadataHandler(mediaPlayer2, this.config, this.trackListener, this.playerEvents, this.providerId, this.pluginConfig, this.analyticsTracker);
        ((PlayerEventForwarder) ((ExoPlayerEngine) mediaPlayer2).events).playerListeners.add(this);
        ((PlayerEventForwarder) ((ExoPlayerEngine) this.playerEngine).events).timelineListeners.add(this);
        ((PlayerEventForwarder) ((ExoPlayerEngine) this.playerEngine).events).timelineListeners.add(hlsMetadataHandler);
        ((PlayerEventForwarder) ((ExoPlayerEngine) this.playerEngine).events).cueListeners2.add(this);
        // The MetadataHandler becomes the single cueListener and also joins playerListeners;
        // releasePlayer later clears cueListener and removes this registration.
        EventSource events = ((ExoPlayerEngine) this.playerEngine).events;
        MetadataHandler metadataHandler = this.playerListener;
        ((PlayerEventForwarder) events).cueListener = metadataHandler;
        ((PlayerEventForwarder) events).playerListeners.add(metadataHandler);
        ((PlayerEventForwarder) ((ExoPlayerEngine) this.playerEngine).events).playbackParamListeners.add(this);
        // Carries the selected caption label over from the previous CaptionManager so the new one
        // can select the same track. It falls back to the localized "off" label when there was no
        // manager, the index is out of range or the label is null.
        String offLabel = ((Context) this.contextHolder.context).getString(R.string.jwplayer_off);
        CaptionManager captionManager = this.captionManager;
        String selectedLabel;
        if (captionManager != null) {
            int i2 = captionManager.selectedIndex;
            selectedLabel = (i2 < 0 || i2 >= captionManager.captions.size()) ? offLabel : ((Caption) captionManager.captions.get(i2)).getLabel();
            if (selectedLabel == null) {
                selectedLabel = offLabel;
            }
        } else {
            selectedLabel = offLabel;
        }
        // Index 0 of the caption list is the "off" entry added in onPlayerStateChanged, so an
        // index above 0 means a real track was selected on the old manager; its dispatcher is then
        // called with 0.
        if (captionManager != null) {
            int i3 = captionManager.selectedIndex;
            if (i3 > 0) {
                captionManager.captionDispatcher.b(0);
            }
        }
        // The new TrackManager shares this CaptionManager, and the subtitle host is pointed at it
        // so it talks to the current engine.
        this.captionManager = new CaptionManager(this.contextHolder, this.playerEngine, this.errorLog, this.captionsSink, selectedLabel);
        TrackManager trackManager = new TrackManager(this.playerEngine, this.config, this.providerId, this.captionManager, this.contextHolder, this.mainHandler);
        this.trackManager = trackManager;
        SubtitleHost subtitleHost = this.subtitleHost;
        if (subtitleHost != null) {
            subtitleHost.trackManager = trackManager;
        }
        // Reapplies the stored mute state to the new engine; mute() works only after playerEngine
        // has been set above.
        mute(this.playbackState.muted);
        Object[] objArr = {this.providerId};
        JsEventEmitter emitter = (JsEventEmitter) this.config.emitter;
        // Arguments are wrapped in single quotes because they are spliced into a JavaScript call
        // as string literals.
        String eventName = String.format("'%s'", "startTimers");
        String playerId = String.format("'%s'", objArr);
        ((JsEventTrigger) emitter).trigger(eventName, playerId);
    }

    @Override
    public final void onIdle() {
    }

    /**
     * Handles an engine error in three steps. Decoder-related failures are reloaded from the
     * current position up to 3 times. A behind-live-window failure reloads with no retry limit.
     * Anything else is mapped to a numeric code and error type, stored in the error registry and
     * reported to JavaScript and metrics.
     */
    @Override
    public final void onError(Exception e2) {
        e2.printStackTrace();
        // Decoder failures are retried a few times from the last known position.
        retry: {
            // After 3 decoder retries, or for other failures, control falls through to the
            // live-window check and then to reporting.
            if (this.retryCount < 3) {
                boolean isExoException = e2 instanceof ExoPlaybackException;
                boolean secureDecoderRequired;
                decoder: {
                    if (isExoException) {
                        ExoPlaybackException exoPlaybackException = (ExoPlaybackException) e2;
                        // Type 1 is a renderer failure. The cause chain is walked for a decoder
                        // init exception, and the retry happens only if that exception says a
                        // secure decoder was required.
                        if (exoPlaybackException.type == 1) {
                            for (Throwable th = exoPlaybackException.getRendererException(); th != null; th = th.getCause()) {
                                if (th instanceof MediaCodecRenderer.DecoderInitializationException) {
                                    secureDecoderRequired = ((MediaCodecRenderer.DecoderInitializationException) th).secureDecoderRequired;
                                    break decoder;
                                }
                            }
                        }
                    }
                    secureDecoderRequired = false;
                }
                if (!secureDecoderRequired) {
                    boolean codecFailed;
                    codec: {
                        if (isExoException) {
                            ExoPlaybackException exoPlaybackException2 = (ExoPlaybackException) e2;
                            // Type 2 is an unexpected failure; a MediaCodec.CodecException
                            // anywhere in its cause chain also leads to a retry.
                            if (exoPlaybackException2.type == 2) {
                                for (Throwable unexpectedException = exoPlaybackException2.getUnexpectedException(); unexpectedException != null; unexpectedException = unexpectedException.getCause()) {
                                    if (unexpectedException instanceof MediaCodec.CodecException) {
                                        codecFailed = true;
                                        break codec;
                                    }
                                }
                            }
                        }
                        codecFailed = false;
                    }
                    if (!codecFailed) {
                        break retry;
                    }
                }
                // The position is read before releasePlayer. The cast truncates seconds before
                // scaling, so a position of 12.7 s gives a start of 12000 ms.
                this.retryCount++;
                double d2 = this.playbackState.position;
                releasePlayer(true);
                this.startPositionMs = (long) d2 * 1000L;
                startLoad(false);
                return;
            }
        }
        boolean behindLiveWindow;
        liveWindow: {
            // Type 0 is a source failure; a BehindLiveWindowException in its chain means the
            // playhead fell out of the live window.
            if (e2 instanceof ExoPlaybackException) {
                ExoPlaybackException exoException = (ExoPlaybackException) e2;
                if (exoException.type == 0) {
                    for (Throwable th2 = exoException.getSourceException(); th2 != null; th2 = th2.getCause()) {
                        if (th2 instanceof BehindLiveWindowException) {
                            behindLiveWindow = true;
                            break liveWindow;
                        }
                    }
                }
            }
            behindLiveWindow = false;
        }
        if (behindLiveWindow) {
            // Reattaches the engine's own video surface before release and reload; startLoad(true)
            // lets playback resume automatically at the live edge of the new load.
            ExoPlayerEngine exoPlayerEngine = (ExoPlayerEngine) this.playerEngine;
            exoPlayerEngine.player.setVideoSurface(exoPlayerEngine.videoSurface);
            releasePlayer(true);
            startLoad(true);
            return;
        }
        HashMap errorTypes = ErrorTypes.byClass;
        // Default code and type for errors whose class is not in the map or whose kind has no case
        // below.
        so2 error = new so2(270100, ErrorType.technicalError);
        Throwable cause;
        // Steps down through wrapping ExoPlaybackExceptions and stops at the first cause that is
        // not one, or at one with no cause.
        for (cause = e2; cause.getCause() != null && cause instanceof ExoPlaybackException; cause = cause.getCause()) {}
        // The lookup uses the exact runtime class, so a subclass maps only if it is registered
        // itself.
        ErrorKind errorKind = (ErrorKind) ErrorTypes.byClass.get(cause.getClass());
        if (errorKind != null) {
            switch (errorKind) {
                case HttpDataSourceException:
                    error = new so2(271000, ErrorType.technicalError);
                    break;
                case HttpInvalidResponseCodeException:
                    {
                        // Adds the HTTP status to 271000; a 404 response gives code 271404.
                        int code = ((ResponseCodeException) cause).responseCode + 271000;
                        error = new so2(code, ErrorType.technicalError);
                        break;
                    }
                case ClearTextNotPermitted:
                    error = new so2(271010, ErrorType.technicalError);
                    break;
                case InvalidContentTypeException:
                    error = new so2(271020, ErrorType.technicalError);
                    break;
                case AssetDataSourceException:
                    error = new so2(271710, ErrorType.technicalError);
                    break;
                case ContentDataSourceException:
                    error = new so2(271720, ErrorType.technicalError);
                    break;
                case FileDataSourceException:
                    error = new so2(271730, ErrorType.technicalError);
                    break;
                case RawResourceDataSourceException:
                    error = new so2(271740, ErrorType.technicalError);
                    break;
                case DecoderInitializationException:
                    // A decoder init failure with no codec info gets the can't-play type; one with
                    // codec info is reported as technical.
                    if (((MediaCodecRenderer.DecoderInitializationException) cause).codecInfo == null) {
                        error = new so2(272002, ErrorType.cantPlayVideo);
                        break;
                    }
                    error = new so2(272001, ErrorType.technicalError);
                    break;
                case DecoderQueryException:
                    error = new so2(272003, ErrorType.technicalError);
                    break;
                case AudioDecoderException:
                    error = new so2(274100, ErrorType.technicalError);
                    break;
                case DrmCryptoException:
                    error = new so2(276005, ErrorType.protectedContent);
                    break;
                case DrmMissingSchemeDataException:
                    error = new so2(276001, ErrorType.protectedContent);
                    break;
                case DrmSessionException:
                    error = new so2(276002, ErrorType.protectedContent);
                    break;
                case DrmKeysExpiredException:
                    error = new so2(276003, ErrorType.protectedContent);
                    break;
                case UnsupportedDrmException:
                    error = new so2(276004, ErrorType.protectedContent);
                    break;
                case AudioProcessorUnhandledFormatException:
                    error = new so2(274101, ErrorType.technicalError);
                    break;
                case AudioSinkConfigurationException:
                    error = new so2(274102, ErrorType.technicalError);
                    break;
                case AudioSinkInitializationException:
                    error = new so2(274103, ErrorType.technicalError);
                    break;
                case AudioSinkWriteException:
                    error = new so2(274104, ErrorType.technicalError);
                    break;
                case InvalidAudioTrackTimestampException:
                    error = new so2(274105, ErrorType.technicalError);
                    break;
                case IllegalSeekPositionException:
                    error = new so2(270101, ErrorType.technicalError);
                    break;
                case IllegalArgumentException:
                    error = new so2(270000, ErrorType.technicalError);
                    break;
                case IOException:
                    error = new so2(270001, ErrorType.technicalError);
                    break;
                case ExoPlaybackException:
                    error = new so2(270100, ErrorType.technicalError);
                    break;
                case SsMissingFieldException:
                    error = new so2(274300, ErrorType.technicalError);
                    break;
                case SubtitleDecoderException:
                    error = new so2(373100, ErrorType.technicalError);
                    break;
                case HlsSampleQueueMappingException:
                    error = new so2(274200, ErrorType.technicalError);
                    break;
                case HlsPlaylistResetException:
                    error = new so2(274201, ErrorType.technicalError);
                    break;
                case HlsPlaylistStuckException:
                    error = new so2(274202, ErrorType.liveStreamDown);
                    break;
                case DashManifestStaleException:
                    error = new so2(274600, ErrorType.liveStreamDown);
                    break;
                case BehindLiveWindowException:
                    error = new so2(274000, ErrorType.badConnection);
                    break;
                case UnrecognizedInputFormatException:
                    error = new so2(274002, ErrorType.cantPlayVideo);
                    break;
                case ParserException:
                    error = new so2(270102, ErrorType.technicalError);
                    break;
                default:
                    break;
            }
        }
        Object[] objArr = new Object[5];
        Object[] idArgs = {this.providerId};
        ErrorType errorType = (ErrorType) error.b;
        // Stores the exception under the registry's next id and then advances it. With nextId 5,
        // the exception is stored at 5, JavaScript receives '5', and nextId becomes 6.
        IdRegistry errorIds = this.errorLog.errorIds;
        ((Map) errorIds.entries).put(errorIds.nextId, e2);
        int errorId = errorIds.nextId++;
        JsEventEmitter emitter = (JsEventEmitter) this.config.emitter;
        // The error code at index 3 is left unquoted so JavaScript receives it as a number; the
        // other four arguments are string literals.
        objArr[0] = String.format("'%s'", "error");
        objArr[1] = String.format("'%s'", idArgs);
        objArr[2] = String.format("'%s'", errorType.name());
        objArr[3] = String.valueOf(error.a);
        objArr[4] = String.format("'%s'", String.valueOf(errorId));
        JsEventTrigger trigger = (JsEventTrigger) emitter;
        String script = String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s, %s);", objArr);
        ScriptOption[] options = new ScriptOption[0];
        trigger.executor.evaluate(script, true, true, options);
        ((PlaybackMetrics) this.analytics).recorder.reportError(e2);
    }

    /**
     * Reads the first window of a non-empty timeline to update duration, seek range and live/DVR
     * flags. It forwards the seek range only when the source is not preloading, and the range
     * event only when the item is also not an ad.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        if (timeline.isEmpty()) {
            return;
        }
        Timeline.Window window = new Timeline.Window();
        boolean isDvr = false;
        timeline.getWindow(0, window);
        // Returns early when window.b() is at or below this floor, leaving the previous seek range
        // and flags in place.
        if (window.b() <= -9223372036854775807L) {
            return;
        }
        this.windowDurationMs = window.a();
        // The range end is window.a() in seconds. The start is window.a() or window.b(), chosen by
        // window.c(), also converted from ms to whole seconds.
        this.seekRange = new SeekRange((window.c() ? window.a() : window.b()) / 1000L, window.a() / 1000L);
        if (!isSourceLoading()) {
            SeekRange range = this.seekRange;
            this.config.sendSeekRange(this.providerId, range.start, range.end);
        }
        boolean isLiveManifest;
        // Only HLS and DASH manifests can mark a stream as live; any other manifest type counts as
        // on-demand.
        if (manifest instanceof HlsManifest) {
            isLiveManifest = !((HlsManifest) manifest).mediaPlaylist.hasEndTag;
        } else if (manifest instanceof DashManifest) {
            isLiveManifest = ((DashManifest) manifest).dynamic;
        } else {
            isLiveManifest = false;
        }
        this.isLive = isLiveManifest;
        // A live window longer than 120000 ms counts as DVR; a 90000 ms live window stays plain
        // live.
        if (isLiveManifest && this.windowDurationMs > 120000L) {
            isDvr = true;
        }
        this.isDvrWindow = isDvr;
        // On the first DVR timeline after a release, the still-unset target (-25000) is replaced
        // by the range's current value in ms.
        if (isDvr && this.seekTargetMs == -25000L) {
            this.seekTargetMs = this.seekRange.current * 1000L;
        }
        if (!this.isAd && !isSourceLoading()) {
            SeekRangeEventType seekRangeEvents = SeekRangeEventType.SEEK_RANGE;
            SeekRangeEvent seekRange2 = new SeekRangeEvent(this.pluginConfig, this.seekRange);
            this.seekEvents.dispatch(seekRangeEvents, seekRange2);
        }
    }

    /**
     * Stores the new rate and reports it to JavaScript as "playbackRateChanged". A null parameter
     * object is not reported; the engine is reset to 1.0 instead.
     */
    @Override
    public final synchronized void onPlaybackRateChanged(PlaybackParameters parameters) {
        if (parameters == null) {
            setPlaybackRate(1.0F);
            return;
        }
        // The stored rate is what startLoad passes on for the next load.
        float f = this.playbackRate = parameters.a;
        Object[] objArr = {this.providerId};
        JsEventEmitter emitter = (JsEventEmitter) this.config.emitter;
        String eventName = String.format("'%s'", "playbackRateChanged");
        String playerId = String.format("'%s'", objArr);
        String value = String.valueOf(f);
        ((JsEventTrigger) emitter).triggerValue(eventName, playerId, value);
    }

    /**
     * Turns cue texts into TextValue entries and sends the same list as CAPTION_TEXT on both the
     * caption and the text dispatcher, each in its own event object.
     */
    @Override
    public final void onCues(List<CueItem> cues) {
        ArrayList arrayList = new ArrayList<>();
        for (CueItem cue : cues) {
            arrayList.add(new TextValue(cue.text));
        }
        CaptionEventType subtitleEvents = CaptionEventType.CAPTION_TEXT;
        CaptionListEvent captionListEvent = new CaptionListEvent(this.pluginConfig, arrayList);
        this.captionEventBus.dispatch(subtitleEvents, captionListEvent);
        CaptionListEvent captionListEvent2 = new CaptionListEvent(this.pluginConfig, arrayList);
        this.textEventBus.dispatch(subtitleEvents, captionListEvent2);
    }

    /**
     * Runs when the engine's track set changes. It updates the audio list when the video variant's
     * HLS audio group changes, and reports an automatic quality switch when the playing video
     * format matches a different quality index.
     */
    @Override
    public final void onTracksChanged(h1_2 tracks) {
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        if (mediaPlayer2 instanceof ExoPlayerEngine) {
            ExoPlayerEngine exoPlayerEngine = (ExoPlayerEngine) mediaPlayer2;
            ArrayList videoTracks = exoPlayerEngine.getTracks(0);
            int selectedIndex = exoPlayerEngine.qualityIndex;
            Format selectedVideoFormat = exoPlayerEngine.player.getVideoFormat();
            String audioGroup;
            found: {
                // Searches the playing video format's metadata for the first HLS entry whose
                // variants carry a non-null audio group id; audioGroup ends as "" when none is
                // found.
                if (selectedVideoFormat != null) {
                    Metadata metadata = selectedVideoFormat.j;
                    if (metadata != null) {
                        Metadata.Entry[] entries = metadata.a;
                        if (entries.length > 0) {
                            search: for (int i3 = 0; i3 < entries.length; i3++) {
                                Metadata.Entry entry = entries[i3];
                                if (entry instanceof HlsTrackMetadataEntry) {
                                    Iterator<HlsTrackMetadataEntry.VariantInfo> it = ((HlsTrackMetadataEntry) entry).variantInfos.iterator();
                                    do {
                                        if (!it.hasNext()) {
                                            continue search;
                                        }
                                        audioGroup = it.next().audioGroupId;
                                    } while (audioGroup == null);
                                    break found;
                                }
                            }
                        }
                    }
                }
                audioGroup = "";
            }
            // Only a change of group rebuilds the audio list, and releasePlayer clears the stored
            // group so the first call after a reload always rebuilds.
            if (!audioGroup.equals(this.audioGroupId)) {
                this.audioGroupId = audioGroup;
                TrackManager trackManager = this.trackManager;
                ArrayList trackList = ((ExoPlayerEngine) trackManager.playerAdapter).getTracks(1);
                trackManager.retryCount = 0;
                // With no group, every audio format is offered. Otherwise formats whose HLS entry
                // has a matching groupId are kept, formats with null metadata are kept, and
                // formats with metadata but no match, including empty metadata, are dropped.
                if (audioGroup.isEmpty() && trackList.size() > 0) {
                    trackManager.updateAudioTracks(trackList);
                } else {
                    ArrayList<Format> arrayList = new ArrayList<>();
                    formats: for (Format format : (ArrayList<Format>) trackList) {
                        Metadata metadata2 = format.j;
                        if (metadata2 != null && metadata2.a.length > 0) {
                            int i4 = 0;
                            while (true) {
                                Metadata.Entry[] entries2 = format.j.a;
                                if (i4 >= entries2.length) {
                                    continue formats;
                                }
                                Metadata.Entry entry2 = entries2[i4];
                                if (entry2 instanceof HlsTrackMetadataEntry) {
                                    String str2 = ((HlsTrackMetadataEntry) entry2).groupId;
                                    if (str2 != null && str2.equals(audioGroup)) {
                                        arrayList.add(format);
                                    }
                                }
                                i4++;
                            }
                        }
                        if (metadata2 == null) {
                            arrayList.add(format);
                        }
                    }
                    trackManager.updateAudioTracks(arrayList);
                }
            }
            // A video track matches when its q and r fields (passed to the quality builder as
            // width and height) and its bitrate are equal to the playing format. Bitrate is f, or
            // g when f is not positive.
            for (int i5 = 0; i5 < videoTracks.size(); i5++) {
                Format qualityFormat = (Format) videoTracks.get(i5);
                boolean isNewIndex = selectedIndex != i5;
                if (selectedVideoFormat != null && qualityFormat.r == selectedVideoFormat.r && qualityFormat.q == selectedVideoFormat.q) {
                    int i6 = qualityFormat.f;
                    if (i6 <= 0) {
                        i6 = qualityFormat.g;
                    }
                    int i7 = selectedVideoFormat.f;
                    if (i7 <= 0) {
                        i7 = selectedVideoFormat.g;
                    }
                    // Only a match at an index other than the recorded one counts as a switch. The
                    // first such match updates qualityIndex, reports an AUTO quality change if a
                    // level is found, and ends the scan.
                    if (i6 == i7 && isNewIndex) {
                        exoPlayerEngine.qualityIndex = i5;
                        QualityLevel findQualityLevel = this.trackManager.findQualityLevel(selectedVideoFormat);
                        if (findQualityLevel != null) {
                            TrackManager trackManager2 = this.trackManager;
                            String name = QualityChangeEvent.QualityChangeReason.AUTO.name();
                            trackManager2.webBridgeRef.sendQualityChange(trackManager2.mediaId, true, findQualityLevel, name);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Puts the provider into resume-pending mode. It also clears isActive, so buffering is not
     * reported until the player plays again.
     */
    @Override
    public final void markReady() {
        this.isActive = false;
        this.resumePending = true;
    }

    /**
     * Maps engine state changes to bridge state, the ad progress timer and JavaScript events. On
     * the first playing callback after a load it also builds the quality, audio and caption lists
     * once, guarded by the TrackManager's selectionLocked flag.
     */
    @Override
    public final void onPlayerStateChanged(int playbackState2, boolean isPlaying) {
        boolean isPaused = !isPlaying;
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        // A missing engine is treated as state 1 (idle). The next check still casts playerEngine,
        // so this path expects an engine to be attached.
        int i2 = mediaPlayer2 == null ? 1 : ((ExoPlayerEngine) mediaPlayer2).player.getPlaybackState();
        AdBreakTracker adBreakTracker = this.progressTimer;
        // Progress updates stop on pause and are posted again only when the engine wants to play
        // and is in state 3 (ready).
        if (isPaused) {
            adBreakTracker.handler.removeCallbacks(adBreakTracker.progressRunnable);
        }
        if (((ExoPlayerEngine) this.playerEngine).player.getPlayWhenReady() && i2 == 3) {
            adBreakTracker.postTimeUpdate();
        }
        CueDispatcher cueDispatcher = this.analyticsTracker;
        WebBridgeRef bridge = this.config;
        // State 3 (ready): a seek may have finished, so the pending "seeked" event is sent first,
        // before any state change.
        if (playbackState2 == 3) {
            notifySeeked();
            PlaybackStatus status = this.playbackState.status;
            // PAUSED is reported only when the stored status was paused or buffering and the
            // player is not playing, so a ready-but-idle player is not reported as paused in other
            // cases.
            if ((status == PlaybackStatus.PAUSED || status == PlaybackStatus.BUFFERING) && !isPlaying) {
                bridge.updateState(this.providerId, PlayerState.PAUSED);
            }
            String playerId = this.providerId;
            if (!this.itemLoaded) {
                this.itemLoaded = true;
                JsEventEmitter emitter = (JsEventEmitter) bridge.emitter;
                String eventName = String.format("'%s'", "itemLoaded");
                String quotedId = String.format("'%s'", playerId);
                ((JsEventTrigger) emitter).trigger(eventName, quotedId);
            }
            // Once playing, the retry counter resets and cues held back while the dispatcher was
            // not ready are emitted in order, then cleared.
            if (isPlaying) {
                this.retryCount = 0;
                cueDispatcher.ready = true;
                for (PendingCue pendingCue : (ArrayList<PendingCue>) cueDispatcher.pendingCues) {
                    cueDispatcher.emitCue(pendingCue);
                }
                cueDispatcher.pendingCues.clear();
                PlaybackMetrics adAnalytics = (PlaybackMetrics) this.analytics;
                // Time-to-first-frame is recorded once per metrics object. "ss" is raw-ttff minus
                // the exclusion's value plus offset; raw 1800 with exclusion 500 and offset 100
                // gives 1200, and missing timings count as 0.
                if (!adAnalytics.ttffReported) {
                    TimingRecorder timer = adAnalytics.recorder;
                    timer.stop("raw-ttff");
                    HashMap timings = timer.timings;
                    Timing rawTtff = (Timing) timings.get("raw-ttff");
                    Timing ttffTs = (Timing) timings.get("ima-ttff-exclusion");
                    long j2 = ttffTs != null ? ttffTs.value + ttffTs.offset : 0L;
                    Timing ss = new Timing("ss");
                    ss.setValue((rawTtff != null ? rawTtff.value : 0L) - j2);
                    timer.add(ss);
                    adAnalytics.ttffReported = true;
                }
                TrackManager trackManager = this.trackManager;
                MediaPlayer2 engine = trackManager.playerAdapter = this.playerEngine;
                // Track lists are built only once per TrackManager; selectionLocked is set at the
                // end of this block.
                if (!trackManager.selectionLocked) {
                    ExoPlayerEngine exoEngine = (ExoPlayerEngine) engine;
                    ArrayList videoTrackList = exoEngine.getTracks(0);
                    ArrayList trackList = exoEngine.getTracks(1);
                    ArrayList subtitleTrackList = exoEngine.getTracks(2);
                    if (videoTrackList.size() > 0 || trackList.size() > 0) {
                        int size = videoTrackList.size();
                        LinkedList<QualityLevel> qualityLevels = trackManager.qualityLevels;
                        String mediaId = trackManager.mediaId;
                        WebBridgeRef webBridgeRef = trackManager.webBridgeRef;
                        if (size > 0) {
                            ArrayList modifiedQualityLevels = new ArrayList<>();
                            // An automatic entry labelled with autoLabel is added only when there
                            // are at least two video tracks.
                            if (videoTrackList.size() > 1) {
                                QualityLevel.Builder qualityBuilder = new QualityLevel.Builder();
                                qualityBuilder.label(trackManager.autoLabel);
                                modifiedQualityLevels.add(qualityBuilder.build());
                            }
                            for (int i4 = 0; i4 < videoTrackList.size(); i4++) {
                                Format format = (Format) videoTrackList.get(i4);
                                // Formats with bit 0x4000 set in field e are left out of the
                                // quality list; playlistPosition keeps each format's engine index.
                                if ((format.e & 0x4000) == 0) {
                                    int trackBitrate = format.f;
                                    if (trackBitrate <= 0) {
                                        trackBitrate = format.g;
                                    }
                                    QualityLevel.Builder builder = new QualityLevel.Builder();
                                    builder.width(format.q);
                                    builder.height(format.r);
                                    builder.bitrate(trackBitrate);
                                    builder.playlistPosition(i4);
                                    modifiedQualityLevels.add(builder.build());
                                }
                            }
                            // Sorted by QualityLevel's natural order, then reversed, so the list
                            // runs from that order's highest to lowest; trackIndex is then
                            // reassigned from this sorted position.
                            Collections.sort(modifiedQualityLevels);
                            Collections.reverse(modifiedQualityLevels);
                            qualityLevels.clear();
                            for (int i5 = 0; i5 < modifiedQualityLevels.size(); i5++) {
                                QualityLevel.Builder builder2 = new QualityLevel.Builder((QualityLevel) modifiedQualityLevels.get(i5));
                                builder2.trackIndex(i5);
                                qualityLevels.add(builder2.build());
                            }
                            // The engine's selected video track index is stored in slot 0 of
                            // selectedIndices, and an "initial choice" change is sent only when
                            // that index is not negative.
                            int currentIndex = ((ExoPlayerEngine) trackManager.playerAdapter).getSelectedTrack(0);
                            int[] iArr = trackManager.selectedIndices;
                            iArr[0] = currentIndex;
                            webBridgeRef.sendQualityLevels(mediaId, QualityLevelSerializer.toJsonArray(qualityLevels));
                            int currentIndex2 = iArr[0];
                            if (currentIndex2 >= 0) {
                                webBridgeRef.sendQualityChange(mediaId, true, trackManager.findQualityLevel((Format) videoTrackList.get(currentIndex2)), "initial choice");
                            }
                        } else {
                            // With no video tracks, the existing quality list is sent unchanged
                            // together with a single zero-sized level labelled "0".
                            webBridgeRef.sendQualityLevels(mediaId, QualityLevelSerializer.toJsonArray(qualityLevels));
                            QualityLevel.Builder builder3 = new QualityLevel.Builder();
                            builder3.width(0);
                            builder3.height(0);
                            builder3.bitrate(0);
                            builder3.label("0");
                            webBridgeRef.sendQualityChange(mediaId, true, builder3.build(), "initial choice");
                        }
                        // Audio-only media fills the audio list here, because onTracksChanged
                        // rebuilds it only when a video format is playing.
                        if (videoTrackList.size() == 0) {
                            trackManager.retryCount = 0;
                            trackManager.updateAudioTracks(trackList);
                        }
                        CaptionManager captionManager = trackManager.subtitleState;
                        ((ExoPlayerEngine) captionManager.player).captionsEnabled = false;
                        ContextHolder contextHolder = captionManager.contextHolder;
                        String string = ((Context) contextHolder.context).getString(R.string.jwplayer_off);
                        String unknownLabel = ((Context) contextHolder.context).getString(R.string.jwplayer_unknown_cc);
                        String str3 = captionManager.selectedLabel;
                        // A previous selection counts only if it was a real label; the "off" label
                        // means defaults decide.
                        boolean hasSelection = str3 != null && !str3.equals(string);
                        int i8 = 0;
                        ArrayList arrayList = captionManager.captions;
                        for (int i7 = 0; i7 < subtitleTrackList.size(); i7++) {
                            Format metadata = (Format) subtitleTrackList.get(i7);
                            Caption captionTrack;
                            if (metadata != null && metadata.l != null) {
                                // Track ids beginning with "SIDELOADED" carry a JSON caption after
                                // those 10 characters; other text tracks are described from the
                                // format's own fields.
                                boolean sideloaded = metadata.a != null && metadata.a.startsWith("SIDELOADED");
                                if (!sideloaded) {
                                    String metadataLabel = metadata.b;
                                    String metadataName = y0_2.a(metadata.c, unknownLabel);
                                    String displayLanguage = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
                                    // A null label on the format falls back to metadataName.
                                    if (metadata.b == null) {
                                        metadataLabel = metadataName;
                                    }
                                    String id = metadata.a;
                                    // For ids with a colon, the part after the first colon
                                    // replaces the label when it contains the label; id "1:English
                                    // (CC)" with label "English" yields "English (CC)".
                                    if (id != null && id.contains(":")) {
                                        String idLabel = id.split(":")[1];
                                        if (idLabel.contains(metadataLabel)) {
                                            metadataLabel = idLabel;
                                        }
                                    }
                                    int selectionFlags = metadata.d;
                                    // With bit 4 set, the track is default only if its
                                    // metadataName equals the device language's English name, for
                                    // example "French" on a French device; otherwise bit 1
                                    // decides.
                                    boolean metadataIsDefault = (selectionFlags & 4) != 0 ? displayLanguage.equals(metadataName) : (selectionFlags & 1) != 0;
                                    Caption.Builder builder4 = new Caption.Builder();
                                    builder4.isDefault(metadataIsDefault);
                                    builder4.kind(TrackKind.CAPTIONS);
                                    builder4.file(id);
                                    builder4.label(metadataLabel);
                                    captionTrack = builder4.build();
                                } else {
                                    // A sideloaded caption with bad JSON is skipped; a parsed one
                                    // with no label gets the unknown-caption label.
                                    String substring = metadata.a.substring(10);
                                    try {
                                        captionTrack = CaptionJson.parseCaption(new JSONObject(substring));
                                        if (captionTrack.getLabel() == null) {
                                            Caption.Builder builder5 = new Caption.Builder(captionTrack);
                                            builder5.label(unknownLabel);
                                            captionTrack = builder5.build();
                                        }
                                    } catch (JSONException e2) {
                                        e2.printStackTrace();
                                        captionTrack = null;
                                    }
                                }
                            } else {
                                captionTrack = null;
                            }
                            // Tracks already in the list, by Caption equality, are skipped. The
                            // "off" entry is inserted before the first real track, so real tracks
                            // start at index 1.
                            if (captionTrack != null && !arrayList.contains(captionTrack)) {
                                Boolean bool = captionTrack.isDefault();
                                boolean isDefaultTrack = bool != null ? bool : false;
                                boolean isSelectedTrack = captionManager.selectedLabel.equals(captionTrack.getLabel());
                                if (metadata != null) {
                                    String mimeType = metadata.l;
                                    if (mimeType != null && !mimeType.equals("application/cea-608")) {
                                        mimeType.equals("application/cea-708");
                                    }
                                }
                                if (isDefaultTrack) {
                                    i8++;
                                }
                                if (arrayList.isEmpty()) {
                                    Caption.Builder builder6 = new Caption.Builder();
                                    builder6.file("off");
                                    builder6.kind(TrackKind.CAPTIONS);
                                    builder6.label(string);
                                    builder6.isDefault(false);
                                    arrayList.add(builder6.build());
                                }
                                arrayList.add(captionTrack);
                                int i11 = arrayList.size() - 1;
                                // indexMap maps each caption list position to the engine's text
                                // track index; e.g. the first real track at list index 1 may map
                                // to engine index 0.
                                captionManager.indexMap.put(i11, i7);
                                // A prior real selection is matched by label. Otherwise a default
                                // track is chosen, and when several match the last one wins.
                                if (hasSelection && isSelectedTrack || !hasSelection && isDefaultTrack) {
                                    captionManager.selectedIndex = i11;
                                    captionManager.selectedTrack = i7;
                                }
                            }
                        }
                        pk0_2 captionDispatcher = captionManager.captionDispatcher;
                        // The default count decides whether the selected index is pushed to the
                        // dispatcher; more than one default also triggers warning 386603.
                        if (i8 > 0) {
                            captionDispatcher.b(captionManager.selectedIndex);
                        }
                        if (i8 > 1) {
                            captionManager.errorReporter.reportWarning(386603, "More than 1 default caption track was specified. Only 1 or 0 default caption tracks may be specified to avoid this ambiguity.");
                        }
                        // The list reaches the dispatcher only if it holds more than the "off"
                        // entry.
                        if (arrayList.size() > 1) {
                            captionDispatcher.c(captionManager.selectedIndex, arrayList);
                        }
                        int i12 = captionManager.selectedTrack;
                        ExoPlayerEngine captionEngine = (ExoPlayerEngine) captionManager.player;
                        // selectedTrack is passed to the engine even when it is -1, but captions
                        // are enabled only for a real track.
                        captionEngine.selectTrack(2, i12);
                        if (captionManager.selectedTrack != -1) {
                            captionEngine.captionsEnabled = true;
                        }
                        trackManager.selectionLocked = true;
                    }
                }
                bridge.updateState(this.providerId, PlayerState.PLAYING);
            }
            // isActive becomes true once playing and stays true until markReady clears it.
            this.isActive = isPlaying || this.isActive;
            return;
        } else if (playbackState2 == 2 && this.isActive && !isSourceLoading()) {
            bridge.updateState(this.providerId, PlayerState.BUFFERING);
            return;
        } else if (playbackState2 == 4) {
            notifySeeked();
            bridge.updateState(this.providerId, PlayerState.COMPLETE);
            cueDispatcher.reset();
            adBreakTracker.handler.removeCallbacks(adBreakTracker.progressRunnable);
        }
    }

    /**
     * Called by another instance that takes over the surface. When no cookie session is active and
     * a player exists, it records the selected video track and moves this player onto a
     * placeholder surface.
     */
    @Override
    public final void attachPlaceholderSurface() {
        CookieSessionController sourceManager = (CookieSessionController) this.playbackManager;
        if (!CookieSessionController.sessionActive) {
            ShutterPlayerSurfaceController shutterPlayerSurfaceController = (ShutterPlayerSurfaceController) sourceManager.controller;
            MediaPlayer2 mediaPlayer2 = shutterPlayerSurfaceController.player;
            if (mediaPlayer2 != null) {
                shutterPlayerSurfaceController.placeholderActive = true;
                shutterPlayerSurfaceController.savedTrack = ((ExoPlayerEngine) mediaPlayer2).getSelectedTrack(0);
                MediaPlayer2 mediaPlayer22 = shutterPlayerSurfaceController.player;
                PlaceholderSurface surface = PlaceholderSurface.newInstanceV17(shutterPlayerSurfaceController.context, false);
                ((ExoPlayerEngine) mediaPlayer22).setSurface(surface);
                shutterPlayerSurfaceController.resetSurface();
            }
        }
    }

    /**
     * Releases the engine and stops ad progress updates; the lifecycle dispatcher registered in
     * the constructor reaches this on ON_DESTROY.
     */
    @Override
    public final void destroy() {
        releasePlayer(true);
        AdBreakTracker adBreakTracker = this.progressTimer;
        adBreakTracker.handler.removeCallbacks(adBreakTracker.progressRunnable);
    }

    @Override
    public final PlayerHook getSourceManager() {
        return this.playbackManager;
    }

    @Override
    public final void setController(PlaybackListener controller) {
        this.pluginConfig = (PlayerController) controller;
    }

    /**
     * Buffered percentage from the engine, or 0 when none is attached.
     */
    @Override
    public final int getBufferPercentage() {
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        if (mediaPlayer2 != null) {
            return ((ExoPlayerEngine) mediaPlayer2).player.getBufferedPercentage();
        }
        return 0;
    }

    /**
     * Reports LOADING, subscribes to the session controller and asks it to load the current URL.
     * The load uses startPositionMs (-1 for none), the playback rate, resolved captions and the
     * preload flag; allowAutoResume is passed straight through.
     */
    public final void startLoad(boolean allowAutoResume) {
        String str = this.sourceUrl;
        int mediaType = this.mediaType;
        long startPositionMs = this.startPositionMs;
        String playerId = this.providerId;
        this.config.updateState(playerId, PlayerState.LOADING);
        CookieSessionController cookieSessionController = (CookieSessionController) this.playbackManager;
        // releasePlayer removes this subscription again, so every startLoad is expected to follow
        // a release.
        cookieSessionController.listeners.add(this);
        cookieSessionController.load(str, allowAutoResume, startPositionMs, true, mediaType, this.playlistItem, this.playbackRate, this.captionList, isSourceLoading());
    }

    /**
     * Starts a fresh load of the current source. A non-preloading load starts metrics and takes
     * the shared surface, parking any other instance on a placeholder. The load flags are reset
     * and the engine is released before startLoad.
     */
    @Override
    public final void load() {
        String playerId = this.providerId;
        this.config.updateState(playerId, PlayerState.LOADING);
        // A preloading load leaves both metrics and surface ownership to play(), which performs
        // them when the preload ends.
        if (!isSourceLoading()) {
            ((PlaybackMetrics) this.analytics).start();
            SetupListener activePlayerRegistry2 = this.activePlayerRegistry;
            MediaProvider session = activePlayerRegistry2.session;
            if (session != null && session != this) {
                session.attachPlaceholderSurface();
            }
            activePlayerRegistry2.session = this;
        }
        this.itemLoaded = false;
        this.seekPending = false;
        releasePlayer(true);
        startLoad(false);
    }

    /**
     * Unregisters from the session controller and the engine's event lists, forgets the engine and
     * resets live/DVR state. The argument is passed to the session controller's release unchanged.
     */
    public final void releasePlayer(boolean z) {
        this.isDvrWindow = false;
        this.isLive = false;
        this.windowDurationMs = 0L;
        // The unset marker lets the next DVR timeline set a fresh target position.
        this.seekTargetMs = -25000L;
        CookieSessionController sourceManager = (CookieSessionController) this.playbackManager;
        sourceManager.release(z);
        sourceManager.listeners.remove(this);
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        if (mediaPlayer2 != null) {
            ((PlayerEventForwarder) ((ExoPlayerEngine) mediaPlayer2).events).playbackParamListeners.remove(this);
            ((PlayerEventForwarder) ((ExoPlayerEngine) this.playerEngine).events).playerListeners.remove(this);
            ((PlayerEventForwarder) ((ExoPlayerEngine) this.playerEngine).events).cueListeners2.remove(this);
            EventSource events = ((ExoPlayerEngine) this.playerEngine).events;
            MetadataHandler metadataHandler = this.playerListener;
            ((PlayerEventForwarder) events).playerListeners.remove(metadataHandler);
            ((PlayerEventForwarder) ((ExoPlayerEngine) this.playerEngine).events).timelineListeners.remove(this);
            ((PlayerEventForwarder) ((ExoPlayerEngine) this.playerEngine).events).cueListener = null;
            this.playerEngine = null;
        }
        this.audioGroupId = null;
    }

    /**
     * No-op without an engine, so the flag is not stored then either. Muting saves the engine's
     * current volume and sets 0; unmuting restores the saved level.
     */
    @Override
    public final void mute(boolean z) {
        if (this.playerEngine == null) {
            return;
        }
        this.isMuted = z;
        float f = 0.0f;
        if (!z) {
            f = this.volumeLevel;
        } else {
            this.volumeLevel = ((ExoPlayerEngine) this.playerEngine).player.getVolume();
        }
        ((ExoPlayerEngine) this.playerEngine).player.setVolume(f);
    }

    /**
     * True for media with audio tracks and no video tracks; text tracks are ignored here, unlike
     * isAudioFile.
     */
    public final boolean hasAudioTrack() {
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        if (mediaPlayer2 == null) {
            return false;
        }
        ArrayList audioTracks = ((ExoPlayerEngine) mediaPlayer2).getTracks(1);
        ArrayList videoTracks = ((ExoPlayerEngine) this.playerEngine).getTracks(0);
        return !audioTracks.isEmpty() && videoTracks.isEmpty();
    }

    /**
     * Same as hasAudioTrack but also requires that there are no text tracks.
     */
    @Override
    public final boolean isAudioFile() {
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        if (mediaPlayer2 == null) {
            return false;
        }
        ArrayList audioTracks = ((ExoPlayerEngine) mediaPlayer2).getTracks(1);
        ArrayList videoTracks = ((ExoPlayerEngine) this.playerEngine).getTracks(0);
        ArrayList textTracks = ((ExoPlayerEngine) this.playerEngine).getTracks(2);
        return !audioTracks.isEmpty() && videoTracks.isEmpty() && textTracks.isEmpty();
    }

    public final synchronized boolean isSourceLoading() {
        return this.sourceLoading;
    }

    /**
     * Duration in ms, with its sign encoding the stream type: 0 with no engine, -1000 for plain
     * live, the engine duration negated for DVR (300000 becomes -300000), and the engine duration
     * otherwise.
     */
    @Override
    public final synchronized long getDurationMs() {
        long computed;
        if (this.playerEngine != null) {
            if (this.isLive && !this.isDvrWindow) {
                computed = -1000L;
            } else if (this.isDvrWindow) {
                computed = ((ExoPlayerEngine) this.playerEngine).getDuration() * -1L;
            } else {
                computed = ((ExoPlayerEngine) this.playerEngine).getDuration();
            }
        } else {
            computed = 0L;
        }
        return computed;
    }

    /**
     * Position in ms. On-demand media uses the engine position. Live and DVR use seekTargetMs,
     * which can still be the -25000 marker. For DVR with a positive target the result is the
     * negative duration plus the target.
     */
    @Override
    public final synchronized long getPositionMs() {
        double d2;
        long computed;
        if (this.playerEngine == null) {
            return 0L;
        }
        if (this.isDvrWindow || this.isLive) {
            d2 = this.seekTargetMs;
        } else {
            d2 = ((ExoPlayerEngine) this.playerEngine).getPosition();
        }
        // Example: a DVR duration of -300000 with a target of 280000 gives -20000, i.e. 20 s
        // behind the window end.
        if (this.isDvrWindow && this.seekTargetMs > 0L) {
            computed = getDurationMs() + this.seekTargetMs;
        } else {
            computed = (long) d2;
        }
        return computed;
    }

    /**
     * Sends "seeked" with the position in seconds (e.g. 42500 ms becomes 42.5) only if seek() set
     * the pending flag, then clears it so later ready or ended callbacks do not repeat it.
     */
    public final void notifySeeked() {
        if (this.seekPending) {
            this.seekPending = false;
            double position = getPositionMs() / 1000.0;
            Object[] objArr = {this.providerId};
            JsEventEmitter emitter = (JsEventEmitter) this.config.emitter;
            String eventName = String.format("'%s'", "seeked");
            String playerId = String.format("'%s'", objArr);
            String value = String.valueOf(position);
            ((JsEventTrigger) emitter).triggerValue(eventName, playerId, value);
        }
    }

    @Override
    public final synchronized long getCurrentPositionMs() {
        if (this.playerEngine == null) {
            return 0L;
        }
        return ((ExoPlayerEngine) this.playerEngine).getPosition();
    }

    /**
     * Parses the item JSON and records provider id and playlist index. On a parse error
     * playlistItem stays null and isAd keeps its previous value.
     */
    @Override
    public final void init(String itemJson, String id, int index) {
        this.playlistItem = null;
        try {
            JSONObject jsonObject = new JSONObject(itemJson);
            this.playlistItem = this.playlistParser.parseItem(jsonObject);
            // Any item JSON with an "adType" key is treated as an ad, which suppresses seek-range
            // events.
            this.isAd = jsonObject.has("adType");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        this.providerId = id;
        this.playlistIndex = index;
    }

    /**
     * Takes the shared surface from any other instance, shows this one's surface view and ends
     * preloading. It resends a stored seek range, then either starts the existing engine or, when
     * none exists, releases and loads afresh. While resume is pending, auto-start can be declined.
     */
    @Override
    public final void play() {
        SetupListener activePlayerRegistry2 = this.activePlayerRegistry;
        MediaProvider session = activePlayerRegistry2.session;
        if (session != null && session != this) {
            session.attachPlaceholderSurface();
        }
        activePlayerRegistry2.session = this;
        CookieSessionController sourceManager = (CookieSessionController) this.playbackManager;
        PlayerSurfaceController surfaceController = (PlayerSurfaceController) sourceManager.controller;
        boolean z = true;
        surfaceController.visible = true;
        View view = surfaceController.view;
        if (view != null) {
            view.setVisibility(0);
        }
        // A preloaded source starts its metrics here, since load() skipped that step while
        // preloading.
        if (isSourceLoading()) {
            ((PlaybackMetrics) this.analytics).start();
            synchronized (this) {
                this.sourceLoading = false;
            }
        }
        SeekRange range = this.seekRange;
        if (range != null && !this.isAd) {
            this.config.sendSeekRange(this.providerId, range.start, range.end);
            SeekRangeEventType seekRangeEvents = SeekRangeEventType.SEEK_RANGE;
            SeekRangeEvent seekRangeEvent = new SeekRangeEvent(this.pluginConfig, this.seekRange);
            this.seekEvents.dispatch(seekRangeEvents, seekRangeEvent);
        }
        // While resume is pending, auto-start happens only if the controller's settings allow
        // resume or picture-in-picture is active.
        if (this.resumePending) {
            PlayerController playerController = this.pluginConfig;
            if (!playerController.settings.allowResume && !((PictureInPictureController) playerController.pendingAdsState).isActive()) {
                z = false;
            }
        }
        // Any pending seek in the session controller is applied before the engine starts or the
        // reload begins.
        if (this.playerEngine != null) {
            sourceManager.applyPendingSeek();
            ((ExoPlayerEngine) this.playerEngine).setPlayWhenReady(z);
        } else {
            sourceManager.applyPendingSeek();
            releasePlayer(false);
            startLoad(z);
        }
        // When auto-start was declined, a command is queued for runPendingTasks to post later.
        if (!z) {
            this.pendingTasks.add(new CommandRunnable(this, 9));
        }
    }

    /**
     * Stops playback and reports PAUSED only when an engine exists; without one nothing is
     * reported.
     */
    @Override
    public final void pause() {
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        if (mediaPlayer2 != null) {
            ((ExoPlayerEngine) mediaPlayer2).setPlayWhenReady(false);
            String playerId = this.providerId;
            this.config.updateState(playerId, PlayerState.PAUSED);
        }
    }

    /**
     * Seeks to a time in seconds, with negative values counted back from the end. The target is
     * remembered in seekTargetMs for live and DVR position reporting. The pending flag is set even
     * when no engine is attached.
     */
    @Override
    public final void seek(float timeInSeconds) {
        this.seekPending = true;
        long computedSeekPosition = computeSeekPosition(timeInSeconds);
        // The current target is converted by the same rules so the two can be compared in the same
        // units.
        long computedSeekPosition2 = computeSeekPosition(this.seekTargetMs / 1000L);
        if (this.playerEngine == null) {
            return;
        }
        if (computedSeekPosition < Long.MAX_VALUE) {
            // A DVR seek that lands on the current target, with seek-to-default enabled, jumps to
            // the engine's default position. The target is then set to the window length.
            if (this.isDvrWindow && computedSeekPosition == computedSeekPosition2 && this.seekToDefaultEnabled) {
                this.seekTargetMs = this.windowDurationMs;
                this.config.sendSeeking(this.providerId);
                ((ExoPlayerEngine) this.playerEngine).player.seekToDefaultPosition();
                return;
            }
            this.config.sendSeeking(this.providerId);
            // The absolute value is used because DVR targets can be negative offsets; the engine
            // receives and the target stores the same value.
            long abs = Math.abs(computedSeekPosition);
            ((ExoPlayerEngine) this.playerEngine).player.seekTo(abs);
            this.seekTargetMs = abs;
        }
    }

    /**
     * Converts seconds to ms and applies duration rules. For DVR, negative values count back from
     * the window length; for other media they count back from the duration, and positive values
     * are capped at the duration.
     */
    public final long computeSeekPosition(float f) {
        long j2 = (long) (f * 1000.0F);
        long durationMs = getDurationMs();
        if (this.isDvrWindow) {
            if (j2 < 0L) {
                // Example DVR: duration -300000 and f = -20 give 300000 - 20000 = 280000.
                return Math.abs(durationMs) + j2;
            }
            return j2;
        } else if (j2 < 0L) {
            return durationMs + j2;
        } else {
            return Math.min(j2, durationMs);
        }
    }

    /**
     * Index 1 selects the audio track type in TrackManager, matching getTracks(1) elsewhere; 0 is
     * video quality and 2 is text.
     */
    @Override
    public final void setCurrentAudioTrack(int index) {
        this.trackManager.selectTrack(1, index);
    }

    /**
     * Unlike the audio and quality setters, this one tolerates being called before attachPlayer
     * created a TrackManager.
     */
    @Override
    public final void setSubtitlesTrack(int index) {
        TrackManager trackManager = this.trackManager;
        if (trackManager != null) {
            trackManager.selectTrack(2, index);
        }
    }

    @Override
    public final void setCurrentQuality(int index) {
        this.trackManager.selectTrack(0, index);
    }

    /**
     * Stores the level and applies it only when not muted, so a later unmute restores it. It
     * reports "volume" to JavaScript. Without an engine the call is ignored entirely.
     */
    @Override
    public final void volume(float f) {
        if (this.playerEngine == null) {
            return;
        }
        this.volumeLevel = f;
        if (!this.isMuted) {
            ((ExoPlayerEngine) this.playerEngine).player.setVolume(f);
        }
        Object[] objArr = {this.providerId};
        JsEventEmitter emitter = (JsEventEmitter) this.config.emitter;
        String eventName = String.format("'%s'", "volume");
        String playerId = String.format("'%s'", objArr);
        String value = String.valueOf(f);
        ((JsEventTrigger) emitter).triggerValue(eventName, playerId, value);
    }

    /**
     * Only changes the engine's parameters; playbackRate is updated when the engine reports the
     * change back through onPlaybackRateChanged.
     */
    @Override
    public final void setPlaybackRate(float f) {
        MediaPlayer2 mediaPlayer2 = this.playerEngine;
        if (mediaPlayer2 != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(f);
            ((ExoPlayerEngine) mediaPlayer2).player.setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * Releases the engine and sets the next start position to 0 rather than the -1 marker.
     */
    @Override
    public final void stop() {
        releasePlayer(true);
        this.startPositionMs = 0L;
    }

    /**
     * Prepares a new source without loading it. It decides whether the cue dispatcher starts
     * ready, resolves the URL and caption URLs, converts the start time, parses the item and
     * records the preload flag.
     */
    @Override
    public final void setSource(String url, String playerId, String itemJson, float startSeconds, boolean preload, float rate) {
        super.setSource(url, playerId, itemJson, startSeconds, preload, rate);
        this.audioGroupId = null;
        // The start item is the configured playlist index, or 0 without a config or index; cues
        // are ready up front only when this item is that one and is being preloaded.
        PlayerConfig playerConfig = this.pluginConfig.config.playerConfig;
        int startIndex;
        if (playerConfig != null) {
            Integer configuredIndex = playerConfig.getPlaylistIndex();
            startIndex = Integer.valueOf(configuredIndex != null ? configuredIndex.intValue() : 0);
        } else {
            startIndex = 0;
        }
        boolean isStartItem = this.playlistIndex == startIndex;
        this.analyticsTracker.ready = preload && isStartItem;
        UrlResolver listener = this.listener;
        this.sourceUrl = listener.resolve(url);
        this.playbackRate = rate;
        // -1 seconds means no start position and maps to -1. Otherwise seconds become ms, so 12.5
        // gives 12500.
        this.startPositionMs = startSeconds != -1.0F ? (int) (startSeconds * 1000.0F) : -1L;
        this.playlistItem = null;
        try {
            this.playlistItem = this.playlistParser.parseItem(new JSONObject(itemJson));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Only tracks of kind CAPTIONS are kept, each with its file resolved through the same
        // UrlResolver as the media URL; when parsing fails, the previous captionList stays.
        if (this.playlistItem != null) {
            ArrayList arrayList = new ArrayList<>();
            for (Caption caption : this.playlistItem.getTracks()) {
                if (caption.getKind() == TrackKind.CAPTIONS) {
                    Caption.Builder builder = new Caption.Builder(caption);
                    builder.file(listener.resolve(caption.getFile()));
                    arrayList.add(builder.build());
                }
            }
            this.captionList = arrayList;
        }
        // Written under the lock because isSourceLoading is synchronized and read from callbacks.
        synchronized (this) {
            this.sourceLoading = preload;
        }
    }

    /**
     * Declares no members; the analytics field of this type is cast to PlaybackMetrics wherever it
     * is used in this class.
     */
    public interface Hook {
    }
}
