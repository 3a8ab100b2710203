/*
 * Event2 carrying a list of audio tracks and a selected index from a playback listener.
 */
package app.event2;

import com.jwplayer.pub.api.media.audio.AudioTrack;

import app.playback.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

public final class AudioTracksEvent extends Event2
{
    public final List<AudioTrack> tracks;
    public final int selectedIndex;

    public AudioTracksEvent(PlaybackListener provider,
                            ArrayList<AudioTrack> tracks,
                            int selectedIndex)
    {
        super(provider);

        // The caller's list itself is kept, not a copy, and selectedIndex is not checked against
        // the list's size.
        this.tracks = tracks;
        this.selectedIndex = selectedIndex;
    }
}
