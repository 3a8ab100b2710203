/*
 * Event with duration and position doubles; the constructor takes duration first, while
 * PositionEvent takes the same pair with position first.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class DurationEvent extends Event2 {
    public final double duration;
    public final double position;

    public DurationEvent(PlaybackListener listener, double duration, double position) {
        super(listener);
        this.duration = duration;
        this.position = position;
    }
}
