/*
 * Named time range from start to end; subclasses report their kind through getRangeType, and
 * equality and hashing use only the name and the two bounds.
 */
package app.event2;

import java.util.Objects;

import app.playback.PlaybackListener;

public class TimeRangeEvent extends Event2 {
    public final String name;
    public final double start;
    public final double end;

    /**
     * Stores name, start and end as given.
     */
    public TimeRangeEvent(PlaybackListener listener, String name, double start, double end) {
        super(listener);
        this.name = name;
        this.start = start;
        this.end = end;
    }

    /**
     * The base class returns UNKNOWN; DateRangeEvent and ProgramDateEvent override it with their
     * own kinds.
     */
    public TimeRangeType getRangeType() {
        return TimeRangeType.UNKNOWN;
    }

    @Override
    public final boolean equals(Object other) {
        // Events of different subclasses can be equal: a date-range event and a program-date
        // event, both named "a" and spanning 0.0 to 5.0, are equal. For null or any non-range
        // object, the Object.equals fallback returns false.
        if (other instanceof TimeRangeEvent) {
            TimeRangeEvent otherEvent = (TimeRangeEvent) other;
            return end == otherEvent.end && start == otherEvent.start && Objects.equals(name, ((TimeRangeEvent) other).name);
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Adding 0.0 folds -0.0 into 0.0, matching the == comparison in equals.
        return Objects.hash(name, start + 0.0, end + 0.0);
    }

    public enum TimeRangeType {
        UNKNOWN,
        DATE_RANGE,
        PROGRAM_DATE_TIME
    }
}
