/*
 * Routes playlist-loaded, playlist-item and playlist-complete events to their listener sets inside
 * the runnable posted by BaseEventDispatcher.postEvent. AbstractFilteredDispatcher instances
 * subscribe here to PLAYLIST_ITEM, which resets their DAI filter state.
 */
package player.events;

import java.util.Set;

import eventtypes.PlaylistEventType;
import events.Event;
import events.PlaylistCompleteEvent;
import events.PlaylistEvent;
import app.event2.PlaylistItemEvent;
import callbacks2.PlaylistCompleteListener;
import callbacks2.PlaylistItemListener;
import listeners.PlaylistListener;

public final class PlaylistDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((PlaylistEventType) eventType) {
            case PLAYLIST -> {
                var e = (PlaylistEvent) event;
                for (var l : ((Set<PlaylistListener>) listeners)) {
                    l.onPlaylist(e);
                }
                return;
            }
            case PLAYLIST_ITEM -> {
                var e = (PlaylistItemEvent) event;
                for (var l : ((Set<PlaylistItemListener>) listeners)) {
                    // Filtered dispatchers among these listeners set isDai to false here. Playback
                    // and metadata events that run after this point are unfiltered until another
                    // IMA DAI break starts.
                    l.onPlaylistItem(e);
                }
                return;
            }
            case PLAYLIST_COMPLETE -> {
                var e = (PlaylistCompleteEvent) event;
                for (var l : ((Set<PlaylistCompleteListener>) listeners)) {
                    l.onPlaylistComplete();
                }
                return;
            }
            // Any other PlaylistEventType constant is ignored.
            default -> {
            }
        }
    }

    protected PlaylistDispatcher() {
        super(null);
    }

}
