/*
 * Receives Media3 player callbacks and fans each one out to its own list of listeners: lifecycle
 * events (errors, state, first frame, video size), playback parameters, cues and timeline changes.
 * Timed metadata goes instead to one optional sink, where it is split into event-message and ID3
 * batches. Those batches are passed on to cue consumers and a metadata event source. The lists are
 * copy-on-write, so listeners may be added or removed while a callback is iterating without
 * disturbing that iteration.
 */
package jw.media3;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.Id3Frame;

import app.event2.MetadataEvent;
import app.playback.PlaybackListener;
import app.player.controller.MetadataHandler;
import app.player.event.MetaEvent;
import app.player.hls.PlayerListenerRegistry;
import callbacks2.CueConsumer;
import cues.EventMessageBatch;
import cues.Id3Batch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import listeners.CueListener;
import listeners.MetadataSink;
import listeners.PlaybackParamsListener;
import listeners.PlayerLifecycleListener;
import listeners.TimelineListener;

public final class PlayerEventForwarder implements Player.Listener, PlayerObserver {
    public final ExoPlayer player;
    /**
     * Callers register by adding to these public lists directly, and each callback walks its list
     * in insertion order.
     */
    public final CopyOnWriteArrayList<PlayerLifecycleListener> playerListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<PlaybackParamsListener> playbackParamListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<CueListener> cueListeners2 = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<TimelineListener> timelineListeners = new CopyOnWriteArrayList<>();
    public MetadataSink metadataSink;

    /**
     * Registers itself and the controls presenter as listeners on the player, so both receive
     * events as soon as construction finishes.
     */
    public PlayerEventForwarder(ExoPlayer player, CydeVoControlsPresenter controlsPresenter) {
        this.player = player;
        player.addListener(this);
        player.addListener(controlsPresenter);
    }

    @Override
    public final void onCues(List<androidx.media3.common.text.Cue> list) {
        Iterator<CueListener> it = cueListeners2.iterator();
        while (it.hasNext()) {
            it.next().onCues(list);
        }
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        // Metadata is dropped while no sink is set, and also when it is null or has no entries.
        // The sink is cast to MetadataHandler.
        if (metadataSink != null) {
            MetadataHandler metadataHandler = (MetadataHandler) metadataSink;
            if (metadata != null && metadata.a.length != 0) {
                ArrayList<Id3Frame> arrayList = new ArrayList<>();
                ArrayList arrayList2 = new ArrayList();
                // Entries that are neither Id3Frame nor EventMessage are ignored; for example,
                // entries [ID3, EMSG, ID3] give two ID3 frames and one event message.
                for (Metadata.Entry entry : metadata.a) {
                    if (entry instanceof Id3Frame) {
                        arrayList.add((Id3Frame) entry);
                    } else if (entry instanceof EventMessage) {
                        arrayList2.add((EventMessage) entry);
                    }
                }
                // Event messages are handled before ID3 frames, and each batch is emitted only
                // when it is non-empty.
                if (arrayList2.size() > 0) {
                    metadataHandler.eventLogger.emitCue(new EventMessageBatch(arrayList2));
                    PlayerListenerRegistry errorCallback = metadataHandler.errorCallback;
                    PlaybackListener playbackListener = errorCallback.player;
                    // Every registered CueConsumer is notified, and the call carries no arguments.
                    Iterator<CueConsumer> it = ((CopyOnWriteArraySet<CueConsumer>) errorCallback.listeners).iterator();
                    while (it.hasNext()) {
                        it.next().onEventMessages();
                    }
                }
                if (arrayList.size() > 0) {
                    metadataHandler.eventLogger.emitCue(new Id3Batch(arrayList));
                    // The ID3 frames are wrapped in a public Metadata object through its builder
                    // and dispatched as a META event together with the handler's analytics
                    // listener.
                    com.jwplayer.pub.api.media.meta.Metadata.Builder builder = new com.jwplayer.pub.api.media.meta.Metadata.Builder();
                    builder.n = arrayList;
                    com.jwplayer.pub.api.media.meta.Metadata metadata2 = new com.jwplayer.pub.api.media.meta.Metadata(builder);
                    PlaybackListener analytics = metadataHandler.analytics;
                    metadataHandler.metadataSource.dispatch(MetaEvent.META, new MetadataEvent(analytics, metadata2));
                }
            }
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Iterator<PlaybackParamsListener> it = playbackParamListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        Iterator<PlayerLifecycleListener> it = playerListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayerError(playbackException);
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        Iterator<PlayerLifecycleListener> it = playerListeners.iterator();
        while (it.hasNext()) {
            PlayerLifecycleListener next = it.next();
            // Media3 passes (playWhenReady, state) but these listeners take the state first, so
            // the arguments are swapped here.
            next.onPlayerStateChanged(i, z);
        }
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onRenderedFirstFrame() {
        Iterator<PlayerLifecycleListener> it = playerListeners.iterator();
        while (it.hasNext()) {
            it.next().onRenderedFirstFrame();
        }
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        Iterator<TimelineListener> it = timelineListeners.iterator();
        while (it.hasNext()) {
            // The manifest is read from the player on each iteration, so every listener gets it
            // alongside the timeline and the change reason.
            it.next().onTimelineChanged(timeline, player.getCurrentManifest(), i);
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Iterator<PlayerLifecycleListener> it = playerListeners.iterator();
        while (it.hasNext()) {
            it.next().onVideoSizeChanged(videoSize);
        }
    }
}
