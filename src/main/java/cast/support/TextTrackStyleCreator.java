/*
 * Decodes a TextTrackStyle from a tagged-field parcel. Id 2 is a float, ids 3 to 9, 11 and 12 are
 * ints, and ids 10 and 13 are strings. Once the loop reaches the object's end, the values go to
 * the constructor in field-id order. Unknown ids are skipped.
 */
package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;

import safeparcel.ParcelUtil;

public final class TextTrackStyleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.readObjectEnd(parcel);
        String str = null;
        String str2 = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        // The float starts at 0.0f, so a parcel without field 2 yields a style with that value at
        // 0.
        float f = 0.0f;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header. '\b', '\t', '\n', '\f' and '\r'
            // stand for ids 8, 9, 10, 12 and 13.
            switch ((char) header) {
                case 2:
                    f = ParcelUtil.readFloat(header, parcel);
                    break;
                case 3:
                    i = ParcelUtil.readInt(header, parcel);
                    break;
                case 4:
                    i2 = ParcelUtil.readInt(header, parcel);
                    break;
                case 5:
                    i3 = ParcelUtil.readInt(header, parcel);
                    break;
                case 6:
                    i4 = ParcelUtil.readInt(header, parcel);
                    break;
                case 7:
                    i5 = ParcelUtil.readInt(header, parcel);
                    break;
                case '\b':
                    i6 = ParcelUtil.readInt(header, parcel);
                    break;
                case '\t':
                    i7 = ParcelUtil.readInt(header, parcel);
                    break;
                case '\n':
                    str = ParcelUtil.readString(header, parcel);
                    break;
                case 11:
                    i8 = ParcelUtil.readInt(header, parcel);
                    break;
                case '\f':
                    i9 = ParcelUtil.readInt(header, parcel);
                    break;
                case '\r':
                    str2 = ParcelUtil.readString(header, parcel);
                    break;
                default:
                    ParcelUtil.skipField(header, parcel);
                    break;
            }
        }
        ParcelUtil.checkEnd(end, parcel);
        // f comes first because it is field 2. str (field 10) sits between i7 (field 9) and i8
        // (field 11), and str2 (field 13) comes last.
        return new TextTrackStyle(f, i, i2, i3, i4, i5, i6, i7, str, i8, i9, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TextTrackStyle[i];
    }
}
