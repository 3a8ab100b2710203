/*
 * Event carrying a single integer level index, stored as given with no range check.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class LevelIndexEvent extends Event2 {
    public final int index;

    public LevelIndexEvent(PlaybackListener listener, int index) {
        super(listener);
        this.index = index;
    }
}
