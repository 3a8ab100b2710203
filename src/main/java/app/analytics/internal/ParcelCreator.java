package app.analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzno;

import db0.ParcelUtil;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        long j = 0;
        Long l = null;
        Float f = null;
        String str2 = null;
        String str3 = null;
        Double d = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    i = ParcelUtil.readInt(header, parcel);
                    break;
                case '\u0002':
                    str3 = ParcelUtil.createString(header, parcel);
                    break;
                case '\u0003':
                    j = ParcelUtil.readLong(header, parcel);
                    break;
                case '\u0004': {
                    int size = ParcelUtil.readSize(header, parcel);
                    if (size != 0) {
                        ParcelUtil.checkSize(parcel, size, 8);
                        l = Long.valueOf(parcel.readLong());
                        break;
                    } else {
                        l = null;
                        break;
                    }
                }
                case '\u0005': {
                    int size = ParcelUtil.readSize(header, parcel);
                    if (size != 0) {
                        ParcelUtil.checkSize(parcel, size, 4);
                        f = Float.valueOf(parcel.readFloat());
                        break;
                    } else {
                        f = null;
                        break;
                    }
                }
                case '\u0006':
                    str2 = ParcelUtil.createString(header, parcel);
                    break;
                case '\u0007':
                    str = ParcelUtil.createString(header, parcel);
                    break;
                case '\b': {
                    int size = ParcelUtil.readSize(header, parcel);
                    if (size != 0) {
                        ParcelUtil.checkSize(parcel, size, 8);
                        d = Double.valueOf(parcel.readDouble());
                        break;
                    } else {
                        d = null;
                        break;
                    }
                }
                default:
                    ParcelUtil.skipUnknownField(header, parcel);
                    break;
            }
        }
        ParcelUtil.ensureAtEnd(end, parcel);
        return new zzno(i, str3, j, l, f, str2, str, d);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzno[i];
    }
}
