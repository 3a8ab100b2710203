package app.event2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackListener;

public final class DateRangeEvent extends TimeRangeEvent {
    public final Map<String, String> attributes;
    public final Date date;

    /**
     * name, start and end go to the range event. The inherited equals
     * ignores attributes and date.
     */
    public DateRangeEvent(PlaybackListener listener, HashMap<String, String> attributes, String name, double start, double end, String id, Date startDate, double plannedDuration) {
        super(listener, name, start, end);
        this.attributes = attributes;
        this.date = startDate;
    }

    @Override
    public final TimeRangeType getRangeType() {
        return TimeRangeType.DATE_RANGE;
    }
}
