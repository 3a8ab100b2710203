package app.event2;

import java.util.Date;

import app.playback.PlaybackListener;

public final class ProgramDateEvent extends TimeRangeEvent {
    public final Date programDate;

    /**
     * name, start and end go to the range event. The inherited equals
     * ignores programDate.
     */
    public ProgramDateEvent(PlaybackListener listener, String name, double start, double end, Date date) {
        super(listener, name, start, end);
        this.programDate = date;
    }

    @Override
    public final TimeRangeType getRangeType() {
        return TimeRangeType.PROGRAM_DATE_TIME;
    }
}
