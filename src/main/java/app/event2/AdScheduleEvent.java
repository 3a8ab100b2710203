package app.event2;

import org.json.JSONException;
import org.json.JSONObject;

import app.playback.PlaybackListener;
import app.serialization.ScheduleItemJson;

public final class AdScheduleEvent extends Event2 {

    public final class AdScheduleData extends com.google.android.gms.internal.measurement.f1_2 {
        protected AdScheduleData() {
            super(0);
        }
    }

    public AdScheduleEvent(PlaybackListener listener, JSONObject data) {
        super(listener);

        // Parses only when data is non-null and has an "adschedule" key. A JSONException is
        // printed, and the event still gets constructed.
        if (data != null && data.has("adschedule")) {
            try {
                AdScheduleData _data = (AdScheduleData)
                        ScheduleItemJson.parseScheduleItem(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
