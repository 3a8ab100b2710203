// Stand-in for com.jwplayer.pub.view.JWPlayerView (JW Player SDK 4): the view that hosts a player. Its player has no decoder: it reads the HLS playlist of the item set up (its segments' length, whether it ends), keeps a playhead that runs with the clock while playing, and reports to the listeners what happens, as the SDK's player does.
package com.jwplayer.pub.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel;
import com.jwplayer.pub.ui.viewmodels.PlayerControlsViewModel;
import com.jwplayer.pub.ui.viewmodels.UiViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class JWPlayerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Player player;

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the view's player (one per view, as the SDK's) to the listener on the main thread. */
    public void getPlayerAsync(Context context, LifecycleOwner lifecycleOwner, JWPlayerReadyListener listener) {
        // The context and lifecycle owner are ignored in this stub, while the SDK ties its player
        // to that lifecycle.
        if (player == null) player = new Player(mainHandler);
        mainHandler.post(() -> listener.onPlayerReady(player));
    }

    public interface JWPlayerReadyListener {
        void onPlayerReady(JWPlayer player);
    }

    /** The control bar's stream facts, set by the player once it has read the playlist. */
    private static final class Controlbar extends ControlbarViewModel {
        void setStream(double durationInSeconds, boolean isLive) {
            duration.setValue(durationInSeconds);
            live.setValue(isLive);
            // In this stub DVR is always false, even for a live stream; the SDK reports DVR when a
            // live stream has a seekable window.
            dvr.setValue(false);
            atLiveEdge.setValue(isLive);
        }
    }

    private static final class Player implements JWPlayer {
        /** The SDK reports the playhead about ten times a second. */
        private static final long TIME_INTERVAL_MS = 100;
        /** Set-up error: the playlist item has no source to play. */
        private static final int NO_PLAYABLE_SOURCE = 102630;
        /** Loading errors of an HLS playlist: 232000 plus the HTTP status, or 232001 when no answer came. */
        private static final int MANIFEST_ERROR = 232000;
        /** The source is not an HLS playlist, the only kind this player reads. */
        private static final int UNSUPPORTED_SOURCE = 224003;

        private final Handler mainHandler;
        private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
        private final Controlbar controlbar = new Controlbar();
        private final PlayerControlsViewModel controls = new PlayerControlsViewModel();
        private final FriendlyAdObstructions friendlyAdObstructions = new FriendlyAdObstructions();
        private final Runnable tick = this::tick;

        private List<PlaylistItem> playlist = Collections.emptyList();
        private int index;
        /** Counts the loads started; a playlist read for an earlier one is dropped. */
        private int load;
        private boolean loaded;
        private boolean playWhenLoaded;
        private boolean playing;
        private boolean completed;
        private boolean firstFrameShown;
        private boolean muted;
        private boolean live;
        private double durationInSeconds;
        private double positionInSeconds;
        private long positionAtUptimeMs;

        Player(Handler mainHandler) {
            this.mainHandler = mainHandler;
        }

        @Override
        public UiViewModel getViewModelForUiGroup(UiGroup uiGroup) {
            // Every group except the control bar gets the same controls view model in this stub,
            // whereas the SDK keeps a separate view model for each UI group.
            return uiGroup == UiGroup.CONTROLBAR ? controlbar : controls;
        }

        @Override
        public FriendlyAdObstructions getFriendlyAdObstructions() {
            return friendlyAdObstructions;
        }

        @Override
        public void setup(PlayerConfig playerConfig) {
            // In this stub only the playlist, mute and autostart are read from the config; the SDK
            // applies the rest of the config as well.
            playlist = playerConfig.getPlaylist() != null ? playerConfig.getPlaylist() : Collections.emptyList();
            muted = Boolean.TRUE.equals(playerConfig.getMute());
            playWhenLoaded = Boolean.TRUE.equals(playerConfig.getAutostart());
            load(0);
        }

        /** Reads the item's HLS playlist off the main thread; ready (and playing, if asked) once it is read. */
        private void load(int itemIndex) {
            stopClock();
            index = itemIndex;
            loaded = false;
            playing = false;
            completed = false;
            firstFrameShown = false;
            int thisLoad = ++load;
            PlaylistItem item = itemIndex < playlist.size() ? playlist.get(itemIndex) : null;
            if (item == null || item.getFile() == null) {
                fire(EventType.SETUP_ERROR, l -> ((VideoPlayerEvents.OnSetupErrorListener) l)
                    .onSetupError(new SetupErrorEvent(this, "The playlist item has no playable source.", NO_PLAYABLE_SOURCE)));
                return;
            }
            double startInSeconds = item.getStartTime() != null ? item.getStartTime() : 0;
            new Thread(() -> {
                try {
                    double[] stream = readPlaylist(item.getFile());
                    mainHandler.post(() -> { if (thisLoad == load) onLoaded(stream[0], stream[1] == 0, startInSeconds); });
                } catch (PlaybackException e) {
                    mainHandler.post(() -> { if (thisLoad == load) fail(e.getMessage(), e.code); });
                }
            }, "JWPlayer-loader").start();
        }

        /** The segments' total length in seconds, and 1 when the playlist ends (a video) or 0 (a live stream). */
        private static double[] readPlaylist(String file) throws PlaybackException {
            HttpURLConnection connection;
            int status;
            try {
                connection = (HttpURLConnection) new URL(file).openConnection();
                status = connection.getResponseCode();
            } catch (IOException e) {
                throw new PlaybackException("Cannot load M3U8: " + e.getMessage(), MANIFEST_ERROR + 1);
            }
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new PlaybackException("Cannot load M3U8: " + status, MANIFEST_ERROR + status);
            }
            double total = 0;
            boolean ends = false;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line = reader.readLine();
                if (line == null || !line.trim().equals("#EXTM3U")) {
                    throw new PlaybackException("Cannot play " + file + ": not an HLS playlist.", UNSUPPORTED_SOURCE);
                }
                // A master playlist lists variant streams rather than segments, so it has no
                // #EXTINF or #EXT-X-ENDLIST lines; here it reads as a live stream of zero length,
                // while the SDK follows its variants.
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("#EXTINF:")) total += Double.parseDouble(line.substring(8).split(",")[0].trim());
                    if (line.trim().equals("#EXT-X-ENDLIST")) ends = true;
                }
            } catch (IOException | NumberFormatException e) {
                throw new PlaybackException("Cannot read M3U8: " + e.getMessage(), MANIFEST_ERROR + 1);
            }
            return new double[] {total, ends ? 1 : 0};
        }

        private void onLoaded(double duration, boolean isLive, double startInSeconds) {
            loaded = true;
            live = isLive;
            durationInSeconds = duration;
            positionInSeconds = isLive ? duration : Math.max(0, Math.min(startInSeconds, duration));
            controlbar.setStream(duration, isLive);
            fire(EventType.READY, l -> ((VideoPlayerEvents.OnReadyListener) l).onReady(new ReadyEvent(this)));
            if (playWhenLoaded) startPlaying();
        }

        @Override
        public void play() {
            if (!loaded) {
                playWhenLoaded = true;
            } else if (!playing) {
                if (completed) positionInSeconds = 0;
                completed = false;
                startPlaying();
            }
        }

        private void startPlaying() {
            playing = true;
            fire(EventType.PLAY, l -> ((VideoPlayerEvents.OnPlayListener) l).onPlay(new PlayEvent(this)));
            if (!firstFrameShown) {
                firstFrameShown = true;
                fire(EventType.FIRST_FRAME, l -> ((VideoPlayerEvents.OnFirstFrameListener) l).onFirstFrame(new FirstFrameEvent(this)));
            }
            positionAtUptimeMs = SystemClock.uptimeMillis();
            mainHandler.postDelayed(tick, TIME_INTERVAL_MS);
        }

        /** The playhead moves on with the clock; a video completes at its end. */
        private void tick() {
            advance();
            reportTime();
            if (playing) mainHandler.postDelayed(tick, TIME_INTERVAL_MS);
        }

        private void advance() {
            long now = SystemClock.uptimeMillis();
            positionInSeconds += (now - positionAtUptimeMs) / 1000.0;
            positionAtUptimeMs = now;
            if (live) durationInSeconds = positionInSeconds;
        }

        private void reportTime() {
            if (!live && positionInSeconds >= durationInSeconds) positionInSeconds = durationInSeconds;
            double position = positionInSeconds;
            fire(EventType.TIME, l -> ((VideoPlayerEvents.OnTimeListener) l).onTime(new TimeEvent(this, position, durationInSeconds)));
            if (!live && position >= durationInSeconds && !completed) complete();
        }

        private void complete() {
            stopClock();
            playing = false;
            completed = true;
            fire(EventType.COMPLETE, l -> ((VideoPlayerEvents.OnCompleteListener) l).onComplete(new CompleteEvent(this)));
        }

        private void fail(String message, int code) {
            stopClock();
            playing = false;
            fire(EventType.ERROR, l -> ((VideoPlayerEvents.OnErrorListener) l).onError(new ErrorEvent(this, message, code)));
        }

        @Override
        public void pause() {
            if (!loaded) {
                playWhenLoaded = false;
            } else if (playing) {
                advance();
                stopClock();
                playing = false;
                fire(EventType.PAUSE, l -> ((VideoPlayerEvents.OnPauseListener) l).onPause(new PauseEvent(this)));
            }
        }

        /** Stops playback and sets the playhead back to the start; a later play starts the item over. */
        @Override
        public void stop() {
            playWhenLoaded = false;
            stopClock();
            playing = false;
            completed = false;
            positionInSeconds = 0;
        }

        private void stopClock() {
            mainHandler.removeCallbacks(tick);
        }

        @Override
        public void next() {
            playlistItem(index + 1);
        }

        @Override
        public void seek(double position) {
            if (!loaded) return;
            positionInSeconds = Math.max(0, live ? Math.min(position, durationInSeconds) : position);
            positionAtUptimeMs = SystemClock.uptimeMillis();
            completed = false;
            fire(EventType.SEEK, l -> ((VideoPlayerEvents.OnSeekListener) l).onSeek(new SeekEvent(this)));
            double seekedTo = Math.min(positionInSeconds, durationInSeconds);
            fire(EventType.SEEKED, l -> ((VideoPlayerEvents.OnSeekedListener) l).onSeeked(new SeekedEvent(this, seekedTo)));
            reportTime();
        }

        /** Plays the playlist's item at that index; an index outside the playlist is refused, as by the SDK. */
        @Override
        public void playlistItem(int itemIndex) {
            if (itemIndex < 0 || itemIndex >= playlist.size()) return;
            playWhenLoaded = true;
            load(itemIndex);
        }

        @Override
        public int getPlaylistIndex() {
            return index;
        }

        @Override
        public void setMute(boolean mute) {
            if (muted == mute) return;
            muted = mute;
            fire(EventType.MUTE, l -> ((VideoPlayerEvents.OnMuteListener) l).onMute(new MuteEvent(this, mute)));
        }

        @Override
        public void setForceControlsVisibility(boolean forceVisible) {
            controls.setUiLayerVisibility(forceVisible);
        }

        @Override
        public void addListeners(EventListener listener, EventType... eventTypes) {
            for (EventType type : eventTypes) listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
        }

        @Override
        public void removeListeners(EventListener listener, EventType... eventTypes) {
            for (EventType type : eventTypes) {
                List<EventListener> registered = listeners.get(type);
                if (registered != null) registered.remove(listener);
            }
        }

        /** Calls the listeners registered for the event type, in the order they were added. */
        private void fire(EventType type, Consumer<EventListener> call) {
            List<EventListener> registered = listeners.get(type);
            if (registered != null) new ArrayList<>(registered).forEach(call);
        }
    }

    /** Why the player cannot play its source, with the SDK's error code. */
    private static final class PlaybackException extends Exception {
        final int code;

        PlaybackException(String message, int code) {
            super(message);
            this.code = code;
        }
    }
}
