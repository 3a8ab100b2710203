package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;

import java.util.regex.Pattern;

import app.service.NamespaceUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaErrorCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new MediaError[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long requestId = 0;
        String type = null;
        String customDataJson = null;
        Integer detailedErrorCode = null;
        String reason = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    type = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    requestId = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0004':
                    int size = SafeParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        detailedErrorCode = null;
                    } else {
                        if (size != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + size, parcel);
                        detailedErrorCode = Integer.valueOf(parcel.readInt());
                    }
                    break;
                case '\u0005':
                    reason = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    customDataJson = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // static field reads that make sure both classes are initialized
        Object creator = MediaError.CREATOR;
        Pattern pattern = NamespaceUtil.UNRESERVED_PATTERN;
        JSONObject customData;
        if (customDataJson != null) {
            try {
                customData = new JSONObject(customDataJson);
            } catch (JSONException e) {
                customData = null;
            }
        } else {
            customData = null;
        }
        return new MediaError(type, requestId, detailedErrorCode, reason, customData);
    }
}
