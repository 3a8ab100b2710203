/*
 * Exposes a mutable, initially empty raw list of items as a PlaybackEvent.
 */
package app.player;

import app.playback.PlaybackEvent;

import java.util.ArrayList;

public final class ItemBuffer implements PlaybackEvent {
    public final ArrayList items=new ArrayList<>();
}
