package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;

import java.util.regex.Pattern;

import app.service.NamespaceUtil;
import db0.ParcelUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaErrorCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new MediaError[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.validateHeader(parcel);
        long requestId = 0;
        String type = null;
        String customDataJson = null;
        Integer detailedErrorCode = null;
        String reason = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    type = ParcelUtil.readString(header, parcel);
                    break;
                case '\u0003':
                    requestId = ParcelUtil.readLong(header, parcel);
                    break;
                case '\u0004':
                    int size = ParcelUtil.readSize(header, parcel);
                    if (size == 0) {
                        detailedErrorCode = null;
                    } else {
                        ParcelUtil.checkSize(parcel, size, 4);
                        detailedErrorCode = Integer.valueOf(parcel.readInt());
                    }
                    break;
                case '\u0005':
                    reason = ParcelUtil.readString(header, parcel);
                    break;
                case '\u0006':
                    customDataJson = ParcelUtil.readString(header, parcel);
                    break;
                default:
                    ParcelUtil.skipField(header, parcel);
                    break;
            }
        }
        ParcelUtil.ensureAtEnd(end, parcel);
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
