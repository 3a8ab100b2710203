/*
 * Event carrying a playlist item list; it has the same shape as PlaylistLoadedEvent, so only the
 * class tells the two apart.
 */
package app.event2;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import app.playback.PlaybackListener;

public final class PlaylistEvent extends Event2 {
    public final List<PlaylistItem> playlist;

    public PlaylistEvent(PlaybackListener listener, ArrayList<PlaylistItem> list) {
        super(listener);
        this.playlist = list;
    }
}
