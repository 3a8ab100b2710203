/*
 * Non-final event with a name and an index; SimpleMessageEvent extends it with a null provider and
 * an index of -1.
 */
package app.event2;

import app.playback.PlaybackListener;

public class NamedEvent extends Event2 {
    public final String name;
    public final int index;

    public NamedEvent(PlaybackListener listener, String name, int index) {
        super(listener);
        this.name = name;
        this.index = index;
    }
}
