/*
 * Passes Cast remote-media callbacks on to the JS player and to native listeners. Each progress
 * tick becomes a TIME event on the primary listeners, then a triggerTime call into
 * playerInstance.plugins.casting, then a TIME event on the secondary listeners. Status changes are
 * de-duplicated through lastStatus and mapped to player states. On PLAYING the listener joins the
 * client's shared 100 ms progress timer; a finished IDLE either moves to the next playlist item or
 * completes the playlist. Both callbacks call Preconditions.checkMainThread, so they must run on
 * the main thread.
 */
package cast.bridge;

import app.event2.PositionEvent;
import app.player.PlayerController;
import app.player.event.SeekEvent;
import app.player5.PlaybackState;
import app.playback.PlaybackListener;
import app.playback.PlayerState;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.internal.Preconditions;

import jsapi.UrlProvider;

import jsengine.JsEvaluator;

import org.json.JSONException;
import org.json.JSONObject;

import player.events.BaseEventDispatcher;
import player.events.EventTypeBound;

import cast.media.f0_2;

public final class CastPlayerListener extends com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback implements com.google.android.gms.cast.framework.media.RemoteMediaClient.ProgressListener {

    public final com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient;
    public final UrlProvider jsBridge;
    public final PlaybackListener mediaState;
    public final EventTypeBound<SeekEvent> primaryEvents;
    public final EventTypeBound<SeekEvent> secondaryEvents;
    /**
     * Holds the last player state handled. It starts as PLAYER_STATE_UNKNOWN, so the first real
     * state is never skipped as a repeat.
     */
    public int lastStatus;

    /**
     * When true, onStatusUpdated still records lastStatus but sends nothing to JS or to the
     * controller.
     */
    public boolean ignoreUpdates;

    public CastPlayerListener(com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient,
        UrlProvider jsBridge,
        EventTypeBound primaryEvents,
        EventTypeBound secondaryEvents,
        PlaybackListener mediaState) {
        this.lastStatus = MediaStatus.PLAYER_STATE_UNKNOWN;
        this.remoteMediaClient = remoteMediaClient;
        this.jsBridge = jsBridge;
        this.mediaState = mediaState;
        this.primaryEvents = primaryEvents;
        this.secondaryEvents = secondaryEvents;
        this.remoteMediaClient.t(this);
    }

    // Progress Listeners
    @Override
    public final void onProgressUpdated(long progressMs, long durationMs) {
        com.google.android.gms.cast.framework.media.RemoteMediaClient client = this.remoteMediaClient;
        long loadStartMs = client.b();

        long loadEndMs;
        synchronized (client.a) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            loadEndMs = client.c.n();
        }
        // Milliseconds become seconds: progress 12500 with duration 60000 gives position 12.5 and
        // duration 60.0.
        double position = progressMs / 1000.0;
        double duration = durationMs / 1000.0;
        PositionEvent positionEvent = new PositionEvent(mediaState, position, duration);
        ((BaseEventDispatcher) primaryEvents).postEvent(SeekEvent.TIME, positionEvent);
        JSONObject rangeJson = new JSONObject();
        try {
            rangeJson.put("start", loadStartMs);
            // An end of 0 is replaced by the duration in seconds. With end 0 the script is
            // triggerTime(12.5,60.0,{"start":S,"end":60.0}); where S is the start value.
            rangeJson.put("end", loadEndMs == 0 ? duration : loadEndMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String script = "triggerTime(" + position + "," + duration + "," + rangeJson.toString() + ");";
        ((JsEvaluator) this.jsBridge.evaluator).evaluate("playerInstance.plugins.casting.".concat(script), true, true);
        // Secondary listeners get their own event, and only after the JS call has been issued.
        PositionEvent secondaryPositionEvent = new PositionEvent(mediaState, position, duration);
        ((BaseEventDispatcher) secondaryEvents).postEvent(SeekEvent.TIME, secondaryPositionEvent);
    }

    @Override
    public final void onStatusUpdated() {
        com.google.android.gms.cast.framework.media.RemoteMediaClient client = this.remoteMediaClient;
        client.g();
        int playerState = client.h();
        // Repeated states are ignored, except idle which is always handled
        if (lastStatus == playerState && playerState != MediaStatus.PLAYER_STATE_IDLE) {
            return;
        }
        // lastStatus is updated before the ignoreUpdates check, so states seen while ignoring
        // still count as repeats later.
        lastStatus = playerState;
        client.u(this);
        if (ignoreUpdates) {
            return;
        }
        PlaybackListener listener = this.mediaState;
        UrlProvider bridge = this.jsBridge;

        switch (playerState) {
            // UNKNOWN, and any state not listed, changes nothing beyond lastStatus.
            case MediaStatus.PLAYER_STATE_UNKNOWN: {
                break;
            }
            case MediaStatus.PLAYER_STATE_PLAYING: {
                bridge.setPlayerState(PlayerState.PLAYING);
                Preconditions.checkMainThread("Must be called from the main thread.");
                // When PLAYING comes again, for example after PAUSED, this listener is already in
                // client.j, so it is not registered a second time.
                if (!client.j.containsKey(this)) {
                    // Boxed as Long so that the get and the put use the same key type; an Integer
                    // 100 would not equal a stored Long 100.
                    Long intervalMs = 100L;
                    // client.k keeps one f0_2 per interval, shared by every listener registered at
                    // that interval; it is created and stored on first use.
                    f0_2 progressTimer = (f0_2) client.k.get(intervalMs);
                    if (progressTimer == null) {
                        progressTimer = new f0_2(client);
                        client.k.put(intervalMs, progressTimer);
                    }
                    progressTimer.a.add(this);
                    client.j.put(this, progressTimer);
                    // The timer's runnable is reposted only when client.j() is true. Any pending
                    // copy is removed first so it is not queued twice.
                    if (client.j()) {
                        com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = progressTimer.e;
                        remoteMediaClient.b.removeCallbacks(progressTimer.c);
                        progressTimer.d = true;
                        remoteMediaClient.b.postDelayed(progressTimer.c, progressTimer.b);
                    }
                }
                // Assumes mediaState is a PlayerController; any other PlaybackListener throws
                // ClassCastException here and in the IDLE branch.
                PlayerController controller = (PlayerController) listener;
                controller.viewController.castActive = true;
                controller.config.controlsEnabled = true;
                break;
            }
            case MediaStatus.PLAYER_STATE_PAUSED: {
                bridge.setPlayerState(PlayerState.PAUSED);
                break;
            }
            case MediaStatus.PLAYER_STATE_IDLE: {
                String event;
                int idleReason;
                synchronized (client.a) {
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    MediaStatus mediaStatus = client.g();
                    // A null status yields reason 0 (IDLE_REASON_NONE), which is handled as a
                    // plain idle.
                    idleReason = mediaStatus != null ? mediaStatus.f : 0;
                }
                if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                    event = "triggerComplete();";
                    ((JsEvaluator) bridge.evaluator).evaluate("playerInstance.plugins.casting.".concat(event), true, true);
                } else {
                    // Any reason other than finished only reports IDLE and skips the playlist
                    // logic.
                    bridge.setPlayerState(PlayerState.IDLE);
                    break;
                }
                PlaybackState state = ((PlayerController) listener).config;
                // playlistIndex is zero-based, so index + 1 is both the next item's index and the
                // count played. With 3 items, index 2 gives 3 and completes the playlist, while
                // index 0 gives playlistItem(1).
                int currentItem = state.playlistIndex + 1;
                if (currentItem == state.playlist.size()) {
                    // Trigger time update (complete)
                    long duration = client.g().a.e;
                    // Progress and duration get the same value, so the last TIME event puts the
                    // position at the end before triggerPlaylistComplete.
                    onProgressUpdated(duration, duration);
                    // Playlist complete
                    event = "triggerPlaylistComplete();";
                    ((JsEvaluator) bridge.evaluator).evaluate("playerInstance.plugins.casting.".concat(event), true, true);
                } else {
                    // Play next item
                    event = "playlistItem(" + currentItem + ");";
                    ((JsEvaluator) bridge.evaluator).evaluate("playerInstance.plugins.casting.".concat(event), true, true);
                }
                break;
            }
            case MediaStatus.PLAYER_STATE_BUFFERING: {
                bridge.setPlayerState(PlayerState.BUFFERING);
                break;
            }
            default:
                break;
        }
    }
}
