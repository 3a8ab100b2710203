/*
 * Event carrying a single integer size, stored exactly as given.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class SizeEvent extends Event2 {
    public final int size;

    public SizeEvent(PlaybackListener listener, int size) {
        super(listener);
        this.size = size;
    }
}
