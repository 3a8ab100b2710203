package app.event2;

import java.util.Date;

import app.playback.PlaybackListener;

public final class ProgramDateEvent extends TimeRangeEvent {
    public final Date programDate;

    /**
     * str becomes the name, duration becomes start and aNumber becomes end. The inherited equals
     * ignores programDate.
     */
    public ProgramDateEvent(PlaybackListener listener, String str, double duration, double aNumber, Date date) {
        super(listener, str, duration, aNumber);
        this.programDate = date;
    }

    @Override
    public final TimeRangeType getRangeType() {
        return TimeRangeType.PROGRAM_DATE_TIME;
    }
}
