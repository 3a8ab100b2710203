/*
 * Decodes a MediaTrack from a tagged-field parcel. Ids 2 to 9 supply a long, two ints, four
 * strings and a string list, and id 10 supplies a string that is parsed into a JSONObject after
 * the loop. The constructor receives the values in field-id order, with the parsed object last.
 * Unrecognised ids are skipped.
 */
package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.service.NamespaceUtil;

import com.google.android.gms.cast.MediaTrack;

import safeparcel.ParcelUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaTrackCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.readObjectEnd(parcel);
        long j = 0;
        String str1 = null;
        int i = 0;
        String str2 = null;
        String str3 = null;
        int i2 = 0;
        ArrayList arrayList = null;
        String str4 = null;
        String str = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // '\b', '\t' and '\n' are the char literals for ids 8, 9 and 10.
            switch ((char) header) {
                case 2:
                    j = ParcelUtil.readLong(header, parcel);
                    break;
                case 3:
                    i = ParcelUtil.readInt(header, parcel);
                    break;
                case 4:
                    str1 = ParcelUtil.readString(header, parcel);
                    break;
                case 5:
                    str2 = ParcelUtil.readString(header, parcel);
                    break;
                case 6:
                    str3 = ParcelUtil.readString(header, parcel);
                    break;
                case 7:
                    str4 = ParcelUtil.readString(header, parcel);
                    break;
                case '\b':
                    i2 = ParcelUtil.readInt(header, parcel);
                    break;
                case '\t':
                    arrayList = ParcelUtil.readStringList(header, parcel);
                    break;
                case '\n':
                    str = ParcelUtil.readString(header, parcel);
                    break;
                default:
                    ParcelUtil.skipField(header, parcel);
                    break;
            }
        }
        ParcelUtil.checkEnd(end, parcel);
        Object creator = MediaTrack.CREATOR;
        Pattern pattern = NamespaceUtil.pattern;
        JSONObject jSONObject = null;
        // A missing field 10 and a string that is not valid JSON both leave jSONObject null, so
        // the track is still built. For example, "{}" yields an empty object, while "abc" yields
        // null.
        if (str != null) {
            try {
                jSONObject = new JSONObject(str);
            } catch (JSONException unused) {
            }
        }
        // Argument order matches field ids: i (field 3) precedes str1 (field 4), even though str1
        // was declared first.
        return new MediaTrack(j, i, str1, str2, str3, str4, i2, arrayList, jSONObject);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaTrack[i];
    }
}
