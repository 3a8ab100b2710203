package app.event2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackListener;

public final class DateRangeEvent extends TimeRangeEvent {
    public final Map<String, String> attributes;
    public final Date date;

    /**
     * str becomes the name, duration becomes start and aNumber becomes end. The inherited equals
     * ignores attributes and date.
     */
    public DateRangeEvent(PlaybackListener listener, HashMap<String, String> attributes, String str, double duration, double aNumber, String str2, Date aDate, double aNumber2) {
        super(listener, str, duration, aNumber);
        this.attributes = attributes;
        this.date = aDate;
    }

    @Override
    public final TimeRangeType getRangeType() {
        return TimeRangeType.DATE_RANGE;
    }
}
