/*
 * Rebuilds an AdBreakInfo from a parcel written as a series of tagged fields. Each field starts
 * with an int header whose low 16 bits give the field id, and the loop dispatches on that id until
 * the parcel position reaches the object's end. Ids 2 to 8 supply the constructor's seven
 * arguments in order. Unknown ids are skipped, and absent ones keep their 0, false or null
 * defaults.
 */
package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;

import safeparcel.ParcelUtil;

public final class AdBreakInfoCreator implements Parcelable.Creator {



    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.readObjectEnd(parcel);
        long j = 0;
        String str = null;
        long j2 = 0;
        boolean z = false;
        String[] strings = null;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps only its low 16 bits, while the full header is
            // still passed to each reader.
            switch ((char) header) {
                case 2:
                    j = ParcelUtil.readLong(header, parcel);
                    break;
                case 3:
                    str = ParcelUtil.readString(header, parcel);
                    break;
                case 4:
                    j2 = ParcelUtil.readLong(header, parcel);
                    break;
                case 5:
                    z = ParcelUtil.readBoolean(header, parcel);
                    break;
                case 6:
                    strings = ParcelUtil.readStringArray(header, parcel);
                    break;
                case 7:
                    z2 = ParcelUtil.readBoolean(header, parcel);
                    break;
                // '\b' is the char literal for 8, so this case handles field id 8.
                case '\b':
                    z3 = ParcelUtil.readBoolean(header, parcel);
                    break;
                default:
                    ParcelUtil.skipField(header, parcel);
                    break;
            }
        }
        ParcelUtil.checkEnd(end, parcel);
        return new AdBreakInfo(j, str, j2, z, strings, z2, z3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakInfo[i];
    }
}
