/*
 * Names the playlist player events, each with its event class and string name.
 */
package app.player.event;

import events.Event;

import callbacks2.PlaylistCompleteEvent;
import callbacks2.PlaylistItemEvent;
import callbacks2.PlaylistLoadedEvent;

public enum PlaylistEvent implements PlayerEvent {
    /**
     * The name playlist maps to PlaylistLoadedEvent. A class-based lookup for this constant must
     * use that type.
     */
    PLAYLIST(PlaylistLoadedEvent.class, "playlist"),
    PLAYLIST_ITEM(PlaylistItemEvent.class, "playlistItem"),
    PLAYLIST_COMPLETE(PlaylistCompleteEvent.class, "playlistComplete");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private PlaylistEvent(Class cls, String str) {
        this.eventName = str;
        this.eventClass = cls;
    }

    @Override // app.player.event.PlayerEvent
    public String getEventName() {
        return this.eventName;
    }

    @Override // app.player.event.PlayerEvent
    public Class<? extends Event> getEventClass() {
        return this.eventClass;
    }
}
