/*
 * Event holding a list of tracks; the ArrayList argument is stored directly in the List-typed
 * field.
 */
package app.event2;

import java.util.ArrayList;
import java.util.List;

import app.playback.PlaybackListener;
import tracks.Track;

public final class TracksEvent extends Event2 {
    public final List<Track> tracks;

    public TracksEvent(PlaybackListener listener, ArrayList<Track> tracks) {
        super(listener);
        this.tracks = tracks;
    }
}
