/*
 * Turns buffer progress into metadata-cue events. Each buffer change converts the buffered
 * percentage into a position in the media and dispatches every stored cue whose start falls in the
 * newly covered span to both metadata dispatchers, tagged with the current playback listener. Cues
 * that arrive while not ready are queued instead. Playlist completion and ad configuration both
 * clear all state through reset, and ad configuration also swaps in its playback listener.
 */
package app.player.hls;

import cues.MetadataCue;

import java.util.ArrayList;

import app.event2.TimeEvent;
import app.event2.NamedEvent;
import app.event2.SourceEvent2;

import callbacks2.BufferChangeListener;
import callbacks2.PlaylistCompleteListener;

import player.events.BufferDispatcher;
import player.events.SetupDispatcher;
import player.events.MetadataDispatcher;
import player.events.PlaylistDispatcher;

import app.player.event.BufferEvent;
import app.player.event.SetupEvent;
import app.player.event.MetaEvent;
import app.player.event.PlaylistEvent;

import ads.AdBridgeListener;
import ads.AdConfigEvent;

import app.playback.PlaybackListener;

public final class CueDispatcher implements AdBridgeListener, BufferChangeListener, PlaylistCompleteListener {
    public final MetadataDispatcher primaryDispatcher;
    public final MetadataDispatcher secondaryDispatcher;
    public PlaybackListener playbackListener;
    public ArrayList<MetadataCue> cues;
    public ArrayList<MetadataCue> pendingCues;
    /**
     * -1 means nothing buffered yet, so the first buffer change scans from -1 and includes cues
     * starting at 0.
     */
    public double lastBufferedPosition = -1.0d;
    public boolean ready = false;

    public CueDispatcher(MetadataDispatcher metadataDispatcher, MetadataDispatcher metadataDispatcher2, BufferDispatcher bufferDispatcher, SetupDispatcher setupDispatcher, PlaylistDispatcher playlistDispatcher) {
        this.primaryDispatcher = metadataDispatcher;
        this.secondaryDispatcher = metadataDispatcher2;
        reset();
        // reset has already run, so both lists exist before any registered event can arrive.
        bufferDispatcher.addListener(BufferEvent.BUFFER_CHANGE, this);
        setupDispatcher.addListener(SetupEvent.SETUP, this);
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
    }

    public final void reset() {
        this.cues = new ArrayList<>();
        this.pendingCues = new ArrayList<>();
        this.ready = false;
        this.lastBufferedPosition = -1.0d;
    }

    public final void dispatchCuesInRange(double from, double to) {
        for (int i = 0; i < this.cues.size(); i++) 
        {
            MetadataCue cue = this.cues.get(i);
            // Both bounds are inclusive, so a cue starting exactly at the previous end point
            // matches the next range as well.
            if (from <= cue.getStart() && cue.getStart() <= to) 
            {
                dispatchCue(cue);
            }
        }
    }

    public final void dispatchCue(MetadataCue cue) {
        // Queued cues stay in pendingCues until reset discards them.
        if (!this.ready) {
            this.pendingCues.add(cue);
            return;
        }
        SourceEvent2 metaCueParsed = new SourceEvent2(this.playbackListener, cue);
        MetaEvent metaEvent = MetaEvent.METADATA_CUE_PARSED;

        this.primaryDispatcher.dispatch(metaEvent, metaCueParsed);
        this.secondaryDispatcher.dispatch(metaEvent, metaCueParsed);
    }

    @Override // callbacks2.BufferChangeListener
    public final void onBufferChange(TimeEvent timeEvent) {
        // Example: bufferPercent 50 with duration 120 gives 60; a later 75 gives 90, firing cues
        // that start in [60, 90].
        double d3 = (timeEvent.bufferPercent / 100.0d) * timeEvent.duration;
        double previous = this.lastBufferedPosition;
        
        if (d3 > previous) 
        {
            dispatchCuesInRange(previous, d3);
        }
        else if (d3 < previous) 
        {
            // When the buffered position falls, the range starts at the playback position instead;
            // for example, buffer 40 with position 30 fires cues starting from 30 to 40.
            dispatchCuesInRange(timeEvent.position, d3);
        }
        // Stored even when unchanged, so a repeated value dispatches nothing.
        this.lastBufferedPosition = d3;
    }

    @Override // callbacks2.PlaylistCompleteListener
    public final void onPlaylistComplete(NamedEvent namedEvent) {
        reset();
    }

    @Override // ads.AdBridgeListener
    public final void onAdConfig(AdConfigEvent adStartEvent) {
        // State is cleared before adopting the ad's listener, so later cues are tagged with the
        // new one.
        reset();
        this.playbackListener = adStartEvent.playbackListener;
    }
}
