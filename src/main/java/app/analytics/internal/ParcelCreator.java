package app.analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzno;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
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
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0004': {
                    int size = SafeParcelReader.readSize(parcel, header);
                    if (size != 0) {
                        if (size != 8) throw new SafeParcelReader.ParseException("Expected size 8 got " + size, parcel);
                        l = Long.valueOf(parcel.readLong());
                        break;
                    } else {
                        l = null;
                        break;
                    }
                }
                case '\u0005': {
                    int size = SafeParcelReader.readSize(parcel, header);
                    if (size != 0) {
                        if (size != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + size, parcel);
                        f = Float.valueOf(parcel.readFloat());
                        break;
                    } else {
                        f = null;
                        break;
                    }
                }
                case '\u0006':
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0007':
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b': {
                    int size = SafeParcelReader.readSize(parcel, header);
                    if (size != 0) {
                        if (size != 8) throw new SafeParcelReader.ParseException("Expected size 8 got " + size, parcel);
                        d = Double.valueOf(parcel.readDouble());
                        break;
                    } else {
                        d = null;
                        break;
                    }
                }
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzno(i, str3, j, l, f, str2, str, d);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzno[i];
    }
}
