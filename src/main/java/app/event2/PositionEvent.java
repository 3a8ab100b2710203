/*
 * Event with position and duration doubles, taken in that order; DurationEvent takes the same pair
 * reversed.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class PositionEvent extends Event2 {
    public final double position;
    public final double duration;

    public PositionEvent(PlaybackListener listener, double position, double duration) {
        super(listener);
        this.position = position;
        this.duration = duration;
    }
}
