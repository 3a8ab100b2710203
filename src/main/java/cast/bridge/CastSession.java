/*
 * Bridges the player's JavaScript casting plugin to the Cast remote media client. Methods marked
 * @JavascriptInterface are called from the WebView. Commands are posted to the handler as
 * runnables, and getters obtain their values through a HandlerTask bound to the same handler. Once
 * media is on the receiver, loadMedia attaches a fresh ProgressListener and TrackManager, builds
 * the caption list and reports loadComplete() back to the page. State shared across these paths is
 * remoteCallback, trackManager, pendingSeek and loaded; IMA ad break events pause and resume
 * remote playback.
 */
package cast.bridge;

import android.os.Handler;
import android.util.SparseLongArray;
import android.webkit.JavascriptInterface;

import androidx.datastore.preferences.protobuf.y0_2;
import androidx.media3.exoplayer.analytics.v0_2;

import app.dispatch.ActionRunnable;
import app.dispatch.CommandRunnable;
import app.dispatch.TaskRunnable;
import app.inappbrowser.TaggedAdapter;
import app.location.ConfigureTask;
import app.location.VolumeQuery;
import app.player.PlayerController;
import app.serialization.CaptionJson;
import app.serialization.PlaylistItemSerializer;
import app.player.track.TrackKind;

import presenter.PositionQuery;

import cast.media.RemoteMediaClient;
import cast.session.CastContext;
import cast.session.CastSessionHandle;
import cast.support.SeekRequest;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.internal.ads.pk0_2;
import com.jwplayer.pub.api.media.captions.Caption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import web.UrlProvider;

import events.AdBreakEndEvent;
import events.AdBreakStartEvent;
import events.ContentResumedEvent;

import listeners.AdBreakEndListener;
import listeners.AdBreakStartListener;
import listeners.ContentResumedListener;

import ads.AdProvider;

import app.player.event.AdEvent;
import app.player.event.PlaybackEvent;
import app.player.event.SeekEvent;

import playback.PlayerHost;
import playback.PlayerState;

import eventbus.AdEventBus;
import eventbus.EventBusSource;
import eventbus.EventStream;
import eventbus.MutableEventStream;
import eventbus.ObservableItem;

import eventdata.EventPayload;
import settings.TimeSource;
import setup.Configurator;
import audio.MuteRunnable;
import control.PauseRunnable;
import user.IsMutedQuery;
import concurrent.HandlerTask;

import webview.WebViewHost;

public final class CastSession implements PlayerHost.Listener, AdBreakEndListener, AdBreakStartListener, ContentResumedListener {
    /**
     * Remote-client work is posted onto this handler; several Cast calls reached from it check for
     * the main thread.
     */
    public final Handler handler;
    public final PlaylistItemSerializer mediaItemParser;
    public final EventStream<EventPayload> eventBus;
    public final EventStream<SeekEvent> adEvents;
    public final EventStream<SeekEvent> contentEvents;
    public PlayerHost playerController;
    /**
     * Most recently scheduled SeekTask; seek cancels it before scheduling the next one.
     */
    public SeekTask pendingSeek;
    /**
     * Progress listener for the current remote client; null until the first loadMedia and replaced
     * on each later one.
     */
    public ProgressListener remoteCallback;
    public final CastContext castContext;
    public final TrackConverter trackConverter;
    public final TimeSource timeSource;
    public TrackManager trackManager;
    public final UrlProvider webView;
    public boolean loaded;
    public final pk0_2 logger;

    public CastSession(CastContext castContext, UrlProvider webView, Handler handler, PlaylistItemSerializer mediaItemParser, TrackConverter trackConverter, MutableEventStream adEvents, MutableEventStream contentEvents, AdEventBus adEventBus, EventBusSource eventBus, ObservableItem playerEvents, pk0_2 logger, Configurator configurator, TimeSource timeSource) {
        this.castContext = castContext;
        this.webView = webView;
        this.handler = handler;
        this.mediaItemParser = mediaItemParser;
        this.trackConverter = trackConverter;
        this.adEvents = adEvents;
        this.contentEvents = contentEvents;
        this.eventBus = eventBus;
        // These subscriptions route ad break starts and ends to onAdBreakStart and onAdBreakEnd.
        adEventBus.subscribe(AdEvent.AD_BREAK_START, this);
        adEventBus.subscribe(AdEvent.AD_BREAK_END, this);
        playerEvents.subscribe(PlaybackEvent.PLAY, this);
        this.logger = logger;
        this.timeSource = timeSource;
        // Configuration is posted rather than run here, so it happens on the handler after
        // construction finishes.
        handler.post(new ConfigureTask(3, this, configurator));
    }

    /**
     * Sends one seek to the current remote client; CastSession.seek schedules it with a 100 ms
     * delay.
     */
    public final class SeekTask implements Runnable {
        public final double seconds;

        public SeekTask(double seconds) {
            this.seconds = seconds;
        }

        final CastSession getSession() {
            return CastSession.this;
        }

        @Override
        public final void run() {
            CastSessionHandle currentCastSession = CastSession.this.castContext.getSessionManager().getCurrentSession();
            RemoteMediaClient remoteMediaClient = null;
            if (currentCastSession != null) {
                remoteMediaClient = currentCastSession.getRemoteMediaClient();
            }
            // Does nothing when there is no client or no media loaded.
            if (remoteMediaClient != null && remoteMediaClient.isMediaLoaded()) {
                // The cast applies to seconds before the multiply, so fractions are dropped: 12.7
                // is sent as 12000.
                long positionMs = (long) this.seconds * 1000L;
                SeekRequest.Builder builder = new SeekRequest.Builder();
                builder.resumeState = 1;
                // SeekResultCallback clears the seeking flag and notifies the page once the
                // receiver answers.
                remoteMediaClient.seek(new SeekRequest(positionMs, 1, builder.customData)).c(new SeekResultCallback(this));
            }
        }
    }

    /**
     * Returns "start" as the current stream position and "end" as the stream duration, or the
     * estimated duration when the reported duration is 0; for a duration of 0 and an estimate of
     * 5000, end is 5000. Must run on the main thread.
     */
    public static HashMap getPlaybackWindow(RemoteMediaClient remoteMediaClient) {
        long streamPosition = remoteMediaClient.getStreamPosition();
        long streamDuration;
        synchronized (remoteMediaClient.lock) {
            com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
            streamDuration = remoteMediaClient.mediaStatus.getStreamDuration();
        }
        long end = streamDuration == 0L ? remoteMediaClient.getEstimatedDuration() : streamDuration;
        HashMap hashMap = new HashMap();
        hashMap.put("start", Long.valueOf(streamPosition));
        hashMap.put("end", Long.valueOf(end));
        return hashMap;
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent event) {
        if (event.provider == AdProvider.IMA) {
            pause();
        }
    }

    /**
     * Re-attaches this session to the media on the given client, rebuilding listener and track
     * state from scratch on each call. playerController must already be a PlayerController set
     * through setPlayerController, because its config supplies the captions and the selected
     * caption index.
     */
    public final void loadMedia(RemoteMediaClient remoteMediaClient) {
        ProgressListener progressListener = this.remoteCallback;
        // The old listener is removed from the previous client's lists, so only the newest client
        // reports progress.
        if (progressListener != null) {
            RemoteMediaClient previousClient = progressListener.client;
            previousClient.getClass();
            com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
            previousClient.listeners.remove(progressListener);
            previousClient.removeProgressListener(progressListener);
        }
        new androidx.appcompat.widget.o_2();
        this.remoteCallback = new ProgressListener(remoteMediaClient, this.webView, this.adEvents, this.contentEvents, this.playerController);
        TrackConverter trackConverter = this.trackConverter;
        pk0_2 logger = this.logger;
        this.trackManager = new TrackManager(this, trackConverter, logger);
        List list = new ArrayList();
        // Tracks come from the receiver's media info; when it has none, they are built from the
        // player's configured captions, keeping only CAPTIONS kinds the converter accepts.
        if (remoteMediaClient.getMediaInfo() != null && remoteMediaClient.getMediaInfo().f != null) {
            list = remoteMediaClient.getMediaInfo().f;
        }
        long[] activeTrackIds = new long[0];
        // Receiver track ids that are currently active; used below to preselect the matching
        // caption.
        if (remoteMediaClient.getMediaStatus() != null && remoteMediaClient.getMediaStatus().k != null) {
            activeTrackIds = remoteMediaClient.getMediaStatus().k;
        }
        TrackManager trackManager = this.trackManager;
        Object obj = this.playerController;
        List captions = new ArrayList();
        List<Caption> list2 = ((PlayerController) obj).config.captions;
        if (list2 != null) {
            captions = list2;
        }
        if (list.isEmpty()) {
            TrackConverter converter = trackManager.converter;
            converter.getClass();
            ArrayList mediaTracks = new ArrayList<>();
            list = mediaTracks;
            int i = 0;
            while (i < captions.size()) {
                Caption caption = (Caption) captions.get(i);
                MediaTrack track = caption.getKind() == TrackKind.CAPTIONS ? converter.convert(caption) : null;
                if (track != null) {
                    mediaTracks.add(track);
                }
                i++;
            }
        }
        int size = captions.size();
        // Keys are positions in the caption list being built; values are the receiver track ids at
        // those positions.
        trackManager.trackStartTimes = new SparseLongArray(size);
        ArrayList arrayList = new ArrayList();
        // The first entry always switches captions off
        Caption.Builder offBuilder = new Caption.Builder();
        offBuilder.file("off");
        offBuilder.kind(TrackKind.CAPTIONS);
        offBuilder.label("Off");
        offBuilder.isDefault(false);
        arrayList.add(offBuilder.build());
        int size2 = list.size();
        int selectedIndex = 0;
        for (int trackIndex = 0; trackIndex < size2; trackIndex++) {
            MediaTrack mediaTrack = (MediaTrack) list.get(trackIndex);
            TrackConverter converter = trackManager.converter;
            converter.getClass();
            // A track with no mimeType counts as unsupported unless
            // TrackConverter.isCaptionLanguage accepts it.
            boolean unsupported = (mediaTrack.d != null || TrackConverter.isCaptionLanguage(mediaTrack.c)) ? false : true;
            String mimeType = mediaTrack.d;
            Caption caption;
            resolve:
            {
                // An accepted track (mimeType null or text/vtt, and not unsupported) resolves to a
                // caption in three steps: a captionJson object in its custom data, then a
                // configured caption matched by label or "subs:" id, then a newly built caption.
                // Any other track resolves to null and is skipped.
                if ((mimeType == null || "text/vtt".equals(mimeType)) && !unsupported) {
                    JSONObject customData = mediaTrack.j;
                    if (customData != null) {
                        JSONObject captionJson = customData.optJSONObject("captionJson");
                        if (captionJson != null) {
                            try {
                                converter.captionJson.getClass();
                                caption = CaptionJson.parseCaption(captionJson);
                                break resolve;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    String name = mediaTrack.e;
                    if (name == null) {
                        name = y0_2.a(mediaTrack.f, "Unknown CC");
                    }
                    // Reuse a configured caption with the same label or id
                    Iterator it = captions.iterator();
                    while (it.hasNext()) {
                        caption = (Caption) it.next();
                        boolean labelMatches = name.equals(caption.getLabel());
                        String captionId = caption.getFile();
                        boolean idMatches = captionId != null && captionId.equals("subs:".concat(name));
                        // A match reuses the configured Caption object itself, which is what later
                        // lets indexOf find the configured selection.
                        if (idMatches || labelMatches) {
                            break resolve;
                        }
                    }
                    List<String> roles = mediaTrack.h;
                    // A role of "forced_subtitle" marks the newly built caption as default.
                    boolean forced = roles != null ? roles.contains("forced_subtitle") : false;
                    Caption.Builder builder = new Caption.Builder();
                    builder.file("subs:".concat(String.valueOf(name)));
                    builder.label(name);
                    builder.isDefault(forced);
                    builder.kind(TrackKind.CAPTIONS);
                    caption = builder.build();
                } else {
                    caption = null;
                }
            }
            if (caption != null) {
                long trackId = mediaTrack.a;
                if (activeTrackIds != null) {
                    int idIndex = 0;
                    while (true) {
                        if (idIndex >= activeTrackIds.length) {
                            break;
                        } else if (activeTrackIds[idIndex] == trackId) {
                            // The caption will be added at the current list size, so this is its
                            // future index; with several active ids, the last matching track wins.
                            // Example: with only "Off" in the list, the first accepted track lands
                            // at 1.
                            selectedIndex = arrayList.size();
                            break;
                        } else {
                            idIndex++;
                        }
                    }
                }
                trackManager.trackStartTimes.append(arrayList.size(), trackId);
                arrayList.add(caption);
            }
        }
        // The player's configured selection overrides the receiver's active track, but only for
        // indexes 1 to captions.size() - 1; 0 and out-of-range values keep the earlier choice. If
        // the chosen caption is not in the list, indexOf gives -1 and max turns that into 0, the
        // Off entry.
        int captionIndex = ((PlayerController) obj).config.selectedCaptionIndex;
        Caption selectedCaption = (captionIndex <= 0 || captionIndex >= captions.size()) ? null : (Caption) captions.get(captionIndex);
        if (selectedCaption != null) {
            selectedIndex = Math.max(0, arrayList.indexOf(selectedCaption));
        }
        // The selector gets the final list, and the index is stored as selectedTrackIndex before
        // the page is told the load completed; the page state becomes PAUSED only when
        // timeSource.autoPlayEnabled is false.
        trackManager.selector.setTracks(selectedIndex, arrayList);
        CastSession castSession = trackManager.session;
        castSession.trackManager.selectedTrackIndex = selectedIndex;
        castSession.handler.post(new ActionRunnable(castSession, 7));
        ((WebViewHost) this.webView.host).evaluate("playerInstance.plugins.casting." + "loadComplete();", true, true);
        if (!this.timeSource.autoPlayEnabled) {
            this.webView.setState(PlayerState.PAUSED);
        }
        this.loaded = true;
    }

    // Duration when playback starts at zero; otherwise the negated span of the
    // playback window, or -1 when that span is 120 or shorter
    public final long getTimeOffset() {
        CastSessionHandle currentCastSession = this.castContext.getSessionManager().getCurrentSession();
        RemoteMediaClient remoteMediaClient = null;
        if (currentCastSession != null) {
            remoteMediaClient = currentCastSession.getRemoteMediaClient();
        }
        if (remoteMediaClient != null) {
            long estimatedDuration = remoteMediaClient.getEstimatedDuration();
            // For position 0 and an estimate of 600000, 600000 is returned; a negative estimate
            // falls through to the window.
            if (remoteMediaClient.getStreamPosition() == 0 && estimatedDuration >= 0) {
                return estimatedDuration;
            }
            HashMap playbackWindow = getPlaybackWindow(remoteMediaClient);
            long span = ((Number) playbackWindow.get("end")).longValue() - ((Number) playbackWindow.get("start")).longValue();
            // For start 50000 and end 3650000 the span is 3600000, returned as -3600000; a span of
            // 100 gives -1. Because of Math.abs, a negative span beyond 120 comes back positive.
            return Math.abs(span) > 120 ? -span : -1L;
        }
        // With no remote client the offset is 0.
        return 0L;
    }

    @Override
    public final void setPlayerController(PlayerHost playerHost) {
        this.playerController = playerHost;
    }

    @JavascriptInterface
    public final long getCurrentTime() {
        // A negative position is reported by its magnitude: -30 becomes 30.
        return Math.abs(getPosition());
    }

    @JavascriptInterface
    public final long getDuration() {
        // Each getter hands a query to a HandlerTask on the handler and unboxes the Number or
        // Boolean its get() returns.
        return ((Number) new HandlerTask(this.handler, new v0_2(this, 5)).get()).longValue();
    }

    @JavascriptInterface
    public final long getItems() {
        // Declared as long, but the result is narrowed through intValue first.
        return ((Number) new HandlerTask(this.handler, new TaggedAdapter(this, 12)).get()).intValue();
    }

    @JavascriptInterface
    public final long getPosition() {
        return ((Number) new HandlerTask(this.handler, new PositionQuery(this, 6)).get()).longValue();
    }

    @JavascriptInterface
    public final double getVolume() {
        return ((Number) new HandlerTask(this.handler, new VolumeQuery(this, 6)).get()).doubleValue();
    }

    @JavascriptInterface
    public final boolean isMuted() {
        return ((Boolean) new HandlerTask(this.handler, new IsMutedQuery(this, 5)).get()).booleanValue();
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        // Ends of IMA ad breaks resume remote playback, mirroring onAdBreakStart.
        if (event.provider == AdProvider.IMA) {
            play();
        }
    }

    @JavascriptInterface
    public final void mute(boolean z) {
        this.handler.post(new MuteRunnable(1, this, z));
    }

    @JavascriptInterface
    public final void next() {
        this.handler.post(new TaskRunnable(this, 4));
    }

    @JavascriptInterface
    public final void pause() {
        this.handler.post(new PauseRunnable(this, 4));
    }

    @JavascriptInterface
    public final void play() {
        this.handler.post(new androidx.core.app.a_2(this, 6));
    }

    @JavascriptInterface
    public final void seek(double d) {
        // Debounce: only the last seek requested within 100 ms is sent
        this.handler.removeCallbacks(this.pendingSeek);
        SeekTask seekTask = new SeekTask(d);
        this.pendingSeek = seekTask;
        this.handler.postDelayed(seekTask, 100L);
        // Set at once so progress updates are held back until SeekResultCallback clears it. It is
        // skipped if no media has been loaded yet, since remoteCallback is still null.
        ProgressListener progressListener = this.remoteCallback;
        if (progressListener != null) {
            progressListener.seeking = true;
        }
    }

    @JavascriptInterface
    public final void setCastMediaItem(String str, int i, long j, boolean z) {
        // The JavaScript argument order (json, index, start, autoPlay) differs from the loader
        // constructor's (json, autoPlay, index, start).
        this.handler.post(new CastMediaItemLoader(this, str, z, i, j));
    }

    @JavascriptInterface
    public final void stop() {
        this.handler.post(new androidx.media3.exoplayer.dash.b_2(this, 5));
    }

    @Override
    public final void onContentResumed(ContentResumedEvent contentResumedEvent) {
        // Posts the command only once after each loadMedia; later content resumes do nothing until
        // the next load.
        if (this.loaded) {
            this.handler.post(new CommandRunnable(this, 6));
            this.loaded = false;
        }
    }

    @JavascriptInterface
    public final void volume(double volume) {
        // Volume arrives as a percentage; VolumeTask divides it by 100.
        this.handler.post(new VolumeTask(this, volume));
    }
}
