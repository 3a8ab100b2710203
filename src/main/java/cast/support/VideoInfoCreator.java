/*
 * Rebuilds a VideoInfo from a parcel by reading tagged int entries with ids 2, 3 and 4 until the
 * end position given by readHeader, skipping unknown ids. An id that never appears stays 0.
 */
package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtil;

import com.google.android.gms.cast.VideoInfo;

public final class VideoInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.readHeader(parcel);
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Entries are dispatched by id, so their order does not matter, and a repeated id
            // keeps the last value read.
            switch(((char)header)) {
                case 2: {
                    field2 = ParcelUtil.readInt(header, parcel);
                    break;
                }
                case 3: {
                    field3 = ParcelUtil.readInt(header, parcel);
                    break;
                }
                case 4: {
                    field4 = ParcelUtil.readInt(header, parcel);
                    break;
                }
                default: {
                    ParcelUtil.skipField(header, parcel);
                    break;
                }
            }
        }

        ParcelUtil.finishHeader(end, parcel);
        return new VideoInfo(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so unparceling produces VideoInfo[] rather than Object[].
        return new VideoInfo[size];
    }
}
