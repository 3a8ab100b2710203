/*
 * Event with an index, a position and a duration; the constructor takes them in that order,
 * matching the fields.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class TimeEvent extends Event2 {
    public final int index;
    public final double position;
    public final double duration;

    public TimeEvent(PlaybackListener listener, int index, double position, double duration) {
        super(listener);
        this.index = index;
        this.position = position;
        this.duration = duration;
    }
}
