/*
 * Event carrying one LoadState value: LOADING, COMPLETE, STALLED or ERROR.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class StateEvent extends Event2 {
    public final LoadState state;

    public StateEvent(PlaybackListener listener, LoadState state) {
        super(listener);
        this.state = state;
    }
}
