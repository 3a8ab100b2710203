/*
 * Event with a single enabled flag; unlike StateEvent, it holds no LoadState.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class StateChangeEvent extends Event2 {
    public final boolean enabled;

    public StateChangeEvent(PlaybackListener listener, boolean enabled) {
        super(listener);
        this.enabled = enabled;
    }
}
