/*
 * Event carrying a single integer item index, stored as given with no range check.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class ItemIndexEvent extends Event2 {
    public final int index;

    public ItemIndexEvent(PlaybackListener listener, int index) {
        super(listener);
        this.index = index;
    }
}
