/*
 * Event carrying a playback rate as a double, stored exactly as given.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class RateEvent extends Event2 {
    public final double rate;

    public RateEvent(PlaybackListener listener, double rate) {
        super(listener);
        this.rate = rate;
    }
}
