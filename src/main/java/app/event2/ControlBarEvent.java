/*
 * Event carrying one visible flag for the control bar, alongside the provider listener.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class ControlBarEvent extends Event2 {
    public final boolean visible;

    public ControlBarEvent(PlaybackListener listener, boolean visible) {
        super(listener);
        this.visible = visible;
    }
}
