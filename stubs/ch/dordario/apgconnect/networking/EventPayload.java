// Stand-in for ch.dordario.apgconnect.networking.EventPayload (APG connect SDK): the data of one event (GPS or publisher) handed to the network service in an Intent.
package ch.dordario.apgconnect.networking;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.HashMap;

public class EventPayload implements Parcelable {
    private final HashMap<String, Serializable> data;

    public EventPayload(HashMap<String, Serializable> data) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    @SuppressWarnings("unchecked")
    protected EventPayload(Parcel in) {
        this.data = (HashMap<String, Serializable>) in.readSerializable();
    }

    public HashMap<String, Serializable> getData() { return data; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(data);
    }

    public static final Creator<EventPayload> CREATOR = new Creator<EventPayload>() {
        @Override
        public EventPayload createFromParcel(Parcel in) { return new EventPayload(in); }

        @Override
        public EventPayload[] newArray(int size) { return new EventPayload[size]; }
    };
}
