/*
 * Rebuilds a zza from a Parcel by reading one field header per loop until the end position from
 * validateHeader, keeping the string from field 2; newArray supplies typed arrays.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.zza;

import parcel.ParcelUtil;

public final class SingleStringCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.validateHeader(parcel);
        // Stays null when field 2 is absent; if field 2 repeats, the last value read wins.
        String value = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only field 2 carries the string; any other field is skipped.
            if (((char) readInt) != 2) {
                ParcelUtil.skipField(readInt, parcel);
            } else {
                value = ParcelUtil.readString(readInt, parcel);
            }
        }
        ParcelUtil.checkEnd(end, parcel);
        return new zza(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
