package app.event2;

import org.json.JSONException;
import org.json.JSONObject;

import app.playback.PlaybackListener;
import app.serialization.ScheduleItemJson;

public final class AdScheduleEvent extends Event2 {
    public com.google.android.gms.internal.measurement.f1_2 schedule;

    public final class AdScheduleData extends com.google.android.gms.internal.measurement.f1_2 {
        protected AdScheduleData() {
            super(0);
        }
    }

    public AdScheduleEvent(PlaybackListener listener, JSONObject data) {
        super(listener);

        // Parses only when data is non-null and has an "adschedule" key. A JSONException is
        // printed, schedule stays null, and the event still gets constructed.
        if (data != null && data.has("adschedule")) {
            try {
                schedule = ScheduleItemJson.parseScheduleItem(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
