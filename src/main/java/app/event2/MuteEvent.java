/*
 * Event carrying a single muted flag together with the provider listener.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class MuteEvent extends Event2 {
    public final boolean muted;

    public MuteEvent(PlaybackListener listener, boolean muted) {
        super(listener);
        this.muted = muted;
    }
}
