/*
 * Follows HLS media playlist updates and metadata time ranges. On each timeline change that
 * carries an HlsManifest, it computes the playlist's start offset relative to the first start seen
 * for the current item. It then hands the playlist tags, playback listener and offset to a
 * PlaylistParseTask on a new thread. As a PlayerMessage target it receives TimeRangeEvent payloads
 * and notifies every MetadataChangeListener only when the range differs from the last one.
 * Playlist-item events reset the baseline start time, and speed events clear the last range.
 */
package app.player.hls;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.analytics.v0_2;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import timeline.TimelineListener;

import listeners.ListenerSet;

import app.event2.PlaylistItemEvent;
import app.event2.SpeedEvent;
import app.event2.TimeRangeEvent;

import callbacks2.MetadataChangeListener;
import callbacks2.SpeedListener;
import callbacks2.ViewLifecycleListener;

import player.events.PlaylistDispatcher;
import player.events.TimeBus;

import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;

import app.hls.HlsPlaylistUtil;
import app.hls.PlaylistParseTask;
import app.hls.PlaylistParser;
import app.hls.PlaylistParserImpl;

import jw.media3.ExoPlayerEngine;

import app.playback.PlaybackListener;

public final class HlsMetadataHandler implements PlayerMessage.Target, PlaybackListener.Callback2, ViewLifecycleListener, SpeedListener, TimelineListener {

    public final CueDispatcher cueDispatcher;
    public final ArrayList<PlayerMessage> pendingItems;
    public final ArrayList<PlayerMessage> scheduledMessages;
    public final ListenerSet listenerSet;
    public final PlaylistParser parser;
    /**
     * Last range received in handleMessage; null makes the next one notify.
     */
    public TimeRangeEvent currentEvent;

    public long lastPositionMs;
    /**
     * -1 means no playlist start has been seen yet for the current item.
     */
    public long firstStartTimeMs;
    public PlaybackListener playbackListener;
    public ExoPlayerEngine engine;

    public HlsMetadataHandler(PlaylistDispatcher playlistDispatcher, TimeBus timeBus, CueDispatcher cueDispatcher, ListenerSet listenerSet, PlaylistParserImpl parser) {
        this.firstStartTimeMs = -1L;
        this.cueDispatcher = cueDispatcher;
        this.pendingItems = new ArrayList<>();
        this.scheduledMessages = new ArrayList<>();
        timeBus.addListener(SeekEvent.SEEKED, this);
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.listenerSet = listenerSet;
        this.parser = parser;
    }

    /**
     * Each message is cancelled before the list is cleared, so none is delivered after a timeline
     * reset.
     */
    public final void cancelPendingMessages() {
        ArrayList<PlayerMessage> arrayList = this.scheduledMessages;
        for (PlayerMessage message : arrayList) {
            message.cancel();
        }
        arrayList.clear();
    }

    @Override // callbacks2.ViewLifecycleListener
    public final void onPlaylistItem(PlaylistItemEvent sourceEvent) {
        // The next HLS timeline update becomes the new baseline, so offsets restart at 0 for each
        // playlist item.
        this.firstStartTimeMs = -1L;
    }

    @Override // callbacks2.SpeedListener
    public final void onSpeed(SpeedEvent speedEvent) {
        // The next TimeRangeEvent notifies listeners even if it equals the previous range.
        this.currentEvent = null;
    }

    @Override // timeline.TimelineListener
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // Scheduled messages are cancelled only for reason 0; other reasons keep them.
        if (reason == 0) {
            cancelPendingMessages();
        }
        if (manifest instanceof HlsManifest) {
            HlsMediaPlaylist hlsMediaPlaylist = ((HlsManifest) manifest).mediaPlaylist;
            // startTimeUs is in microseconds; dividing by 1000 gives milliseconds.
            long j2 = hlsMediaPlaylist.startTimeUs / 1000;
            this.lastPositionMs = j2;
            long j3 = this.firstStartTimeMs;

            if (j3 == -1) {
                this.firstStartTimeMs = j2;
            }
            // Example: a first start of 5,000,000 µs is 5000 ms, and a later 65,000,000 µs is
            // 65000 ms, giving (65000 − 5000) / 1000 = 60 seconds. Integer division drops
            // fractions, and the first update of an item always gives 0.
            long offset = (j2 - this.firstStartTimeMs) / 1000;
            List<String> tags = hlsMediaPlaylist.tags;
            PlaybackListener listener = this.playbackListener;
            v0_2 callback = new v0_2(this, 10);
            Pattern pattern = HlsPlaylistUtil.PATTERN;
            PlaylistParseTask parseTask = new PlaylistParseTask(tags, listener, offset, callback);
            // Each update starts its own thread, so this method does not wait for parsing, and
            // quick updates can leave several tasks running at once.
            new Thread(parseTask).start();
        }
    }

    @Override // app.playback.PlaybackListener.Callback2
    public final void onEvent(PlaybackListener playerListener) {
        this.playbackListener = playerListener;
    }

    @Override // androidx.media3.exoplayer.PlayerMessage.Target
    public final void handleMessage(int i, Object message) throws ExoPlaybackException 
    {
        if (message instanceof TimeRangeEvent) {
            
            // The comparison uses equals, so an equal range in a new instance does not notify
            // again; a null currentEvent always differs.
            if (!message.equals(this.currentEvent)) {
                TimeRangeEvent sourceInfo = (TimeRangeEvent) message;
                this.currentEvent = sourceInfo;
                // Every element of the listener set is treated as a MetadataChangeListener; an
                // element of another type throws ClassCastException here.
                for (MetadataChangeListener listener : (Set<MetadataChangeListener>) this.listenerSet.listeners) {
                    listener.onMetadataChanged();
                }
            }
        }
    }
}
