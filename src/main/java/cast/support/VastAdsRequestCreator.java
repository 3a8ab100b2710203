/*
 * Rebuilds a VastAdsRequest from a parcel by reading tagged entries until the end position given
 * by readHeader. Ids 2 and 3 are read as strings and passed to the constructor in that order, and
 * any other id is skipped.
 */
package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtil;

import com.google.android.gms.cast.VastAdsRequest;

public final class VastAdsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.readHeader(parcel);
        String field2 = null;
        String field3 = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. An id that never
            // appears leaves its string null.
            switch(((char)header)) {
                case 2: {
                    field2 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 3: {
                    field3 = ParcelUtil.readString(header, parcel);
                    break;
                }
                default: {
                    ParcelUtil.skipField(header, parcel);
                    break;
                }
            }
        }

        ParcelUtil.finishHeader(end, parcel);
        return new VastAdsRequest(field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VastAdsRequest[size];
    }
}
