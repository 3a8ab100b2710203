/*
 * Tracks the external metadata cues of the current playlist item and tells registered cue
 * listeners when playback reaches each cue's start time. A new playlist item resets all cue state,
 * cancels the player messages scheduled for the previous item and schedules one ExoPlayer message
 * per cue through the engine in the player holder. A rate event marks as queued the cues whose
 * time window contains the reported position. A cast state change reschedules every message and
 * fires the queued cues at once. The cue state map and the scheduled message list are shared by
 * all of these callbacks.
 */
package player.cues;

import android.os.Handler;

import androidx.media3.exoplayer.PlayerMessage;

import app.player.controller.MediaPlayable;
import app.player.controller.Player;

import app.playback.PlaybackListener;

import app.cues.CueMessageTarget;

import com.jwplayer.pub.api.media.playlists.ExternalMetadata;

import holder.CastHolder;
import holder.PlayerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import exo.media3.CueMessage;
import jw.media3.ExoPlayerEngine;

import app.event2.CastStateEvent;
import app.event2.PlaylistItemEvent;
import app.event2.RateEvent;

import callbacks2.CastStateListener;
import callbacks2.CueListener;
import callbacks2.PlaylistItemListener;
import callbacks2.RateListener;

import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;
import player.events.TimeBus;

import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;

public final class CueHandler implements PlaybackListener.Observer, CastStateListener,
        PlaylistItemListener, RateListener {

    /**
     * Lifecycle of one cue: NOT_FIRED when it is loaded or reset, QUEUED when a rate event
     * position falls inside its window, and FIRED once fireCue has run.
     */
    public enum CueState { NOT_FIRED, QUEUED, FIRED }

    /**
     * Holds one entry per cue of the current item, and its key set also drives scheduling and the
     * rate checks.
     */
    public final HashMap<ExternalMetadata, CueState> firedState = new HashMap<>();
    public final PlayerHolder holder;

    public boolean playbackStarted = false;
    public final ArrayList<PlayerMessage> scheduledMessages = new ArrayList<>();
    /**
     * Copy-on-write, so listeners can be added or removed while fireCue iterates, and adding the
     * same listener twice keeps only one copy.
     */
    public final CopyOnWriteArraySet<CueListener> listeners = new CopyOnWriteArraySet<>();

    public CueHandler(TimeBus timeBus,
                      PlaybackDispatcher playbackDispatcher,
                      PlaylistDispatcher playlistDispatcher,
                      PlayerHolder holder) {
        playbackDispatcher.addListener(PlaybackEvent.PLAY, this);
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        timeBus.addListener(SeekEvent.SEEK, this);
        this.holder = holder;
    }

    @Override
    public void onPlaylistItem(final PlaylistItemEvent event) {
        // Old messages are cancelled before the new item's cues are scheduled, so a cue from the
        // previous item cannot fire on the new item's timeline.
        playbackStarted = false;
        List<ExternalMetadata> metadata = event.item.getExternalMetadata();
        firedState.clear();
        for (PlayerMessage message : scheduledMessages) message.cancel();
        scheduledMessages.clear();
        // With null or empty metadata the map stays empty and nothing is scheduled.
        if (metadata != null && metadata.size() > 0) {
            for (final ExternalMetadata meta : metadata) {
                firedState.put(meta, CueState.NOT_FIRED);
            }
            scheduleCues();
        }
    }

    public void scheduleCues() {
        if (firedState != null) {
            for (ExternalMetadata meta : firedState.keySet()) {
                // Needs the holder to be a CastHolder and the engine an ExoPlayerEngine, or a
                // ClassCastException is thrown; while the engine is null, cues are skipped until
                // the next reschedule.
                MediaPlayable player = ((CastHolder) holder).player;
                if (((Player) player).engine != null) {
                    ExoPlayerEngine engine = (ExoPlayerEngine) ((Player) player).engine;
                    // The int cast applies before the multiplication, so a start time of 12.7
                    // seconds becomes 12 and then 12000 ms.
                    final int position = (int) meta.getStartTime() * 1000;
                    CueMessageTarget messageTarget = new CueMessageTarget(this, 7);
                    CueMessage cueMessage = new CueMessage(messageTarget, meta);
                    // Because delete-after-delivery is off, the message fires again each time
                    // playback passes this position, for example after seeking back; new Handler()
                    // ties delivery to the calling thread's Looper, so this must run on a Looper
                    // thread.
                    PlayerMessage playerMessage = engine.exoPlayer.createMessage(cueMessage)
                            .setPosition(position)
                            .setHandler(new Handler())
                            .setDeleteAfterDelivery(false)
                            .send();
                    // Kept so that a later item change or cast change can cancel it.
                    scheduledMessages.add(playerMessage);
                }
            }
        }
    }

    /**
     * Listeners get no argument, so they cannot tell from this call which cue fired.
     */
    public void fireCue(final ExternalMetadata meta) {
        int id = meta.getId();
        firedState.put(meta, CueState.FIRED);
        for (CueListener listener : listeners) {
            listener.onCueFired();
        }
    }

    @Override
    public void onRate(RateEvent event) {
        // Resets every cue first, then queues those whose window contains the position, inclusive
        // at both ends; position 30 with a cue spanning 25 to 40 becomes QUEUED. Putting values
        // for existing keys during keySet iteration does not change the map's structure.
        for (ExternalMetadata meta : firedState.keySet()) {
            firedState.put(meta, CueState.NOT_FIRED);
        }
        for (ExternalMetadata meta : firedState.keySet()) {
            if (event.position >= meta.getStartTime() && event.position <= meta.getEndTime()) {
                firedState.put(meta, CueState.QUEUED);
            }
        }
    }

    @Override
    public void onEvent(PlaybackListener event) {
    }

    @Override
    public void onCastState(CastStateEvent event) {
        // Reschedules against whatever engine the holder has now, then fires each QUEUED cue
        // immediately instead of waiting for its message.
        playbackStarted = true;
        for (PlayerMessage message : scheduledMessages) message.cancel();
        scheduledMessages.clear();
        scheduleCues();
        if (firedState != null) {
            for (ExternalMetadata meta : firedState.keySet()) {
                if (firedState.get(meta) == CueState.QUEUED) {
                    fireCue(meta);
                }
            }
        }
    }
}
