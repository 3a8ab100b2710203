/*
 * Event carrying a playlist item list; it has the same shape as PlaylistEvent, so only the class
 * tells the two apart.
 */
package app.event2;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import app.playback.PlaybackListener;

public final class PlaylistLoadedEvent extends Event2 {
    public final List<PlaylistItem> playlist;

    public PlaylistLoadedEvent(PlaybackListener listener, ArrayList<PlaylistItem> list) {
        super(listener);
        this.playlist = list;
    }
}
