/*
 * Decodes a SessionState from a tagged-field parcel that holds a MediaLoadRequestData at id 2 and
 * a JSON string at id 3. It then builds the state from the data and the parsed object. Other ids
 * are skipped.
 */
package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.service.NamespaceUtil;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.SessionState;

import safeparcel.ParcelUtil;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.readObjectEnd(parcel);
        MediaLoadRequestData mediaLoadRequestData = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 2) {
                mediaLoadRequestData = ParcelUtil.readParcelable(parcel, header, MediaLoadRequestData.CREATOR);
            } else if (c != 3) {
                ParcelUtil.skipField(header, parcel);
            } else {
                str = ParcelUtil.readString(header, parcel);
            }
        }
        ParcelUtil.checkEnd(end, parcel);
        Object creator = SessionState.CREATOR;
        Pattern pattern = NamespaceUtil.pattern;
        JSONObject jSONObject = null;
        // A missing or malformed string yields a null JSONObject, so decoding still succeeds. "{}"
        // gives an empty object.
        if (str != null) {
            try {
                jSONObject = new JSONObject(str);
            } catch (JSONException unused) {
            }
        }
        return new SessionState(mediaLoadRequestData, jSONObject);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionState[i];
    }

}
