/*
 * Event carrying a speed as a double, stored exactly as given.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class SpeedEvent extends Event2 {
    public final double speed;

    public SpeedEvent(PlaybackListener listener, double speed) {
        super(listener);
        this.speed = speed;
    }
}
