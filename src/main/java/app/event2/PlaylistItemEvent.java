/*
 * Event pairing one playlist item with an index; nothing here ties that index to a particular
 * playlist list or checks its range.
 */
package app.event2;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import app.playback.PlaybackListener;

public final class PlaylistItemEvent extends Event2 {
    public final int index;
    public final PlaylistItem item;

    public PlaylistItemEvent(PlaybackListener listener, int index, PlaylistItem item) {
        super(listener);
        this.index = index;
        this.item = item;
    }
}
