/*
 * Rebuilds a zzo from a parcel for the Parcelable machinery. createFromParcel reads field records
 * until the position returned by validateHeader. Each record's header int selects a field by id,
 * and the matching ParcelUtil reader fills one local. Ids that never appear leave their local at
 * its initial value, and unknown ids are skipped. After the loop the position is checked against
 * end, and every local goes into the zzo constructor; newArray only allocates typed arrays.
 */
package app.analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;

import parcel.ParcelUtil;

public final class AppMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is compared with dataPosition in the loop, so it is an absolute position in the
        // parcel, not a length.
        int end = ParcelUtil.validateHeader(parcel);
        // Each local is named after its type and the parcel field id it is read from.
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string8 = null;
        String string12 = null;
        Boolean flag21 = null;
        ArrayList list23 = null;
        String string19 = null;
        String string24 = null;
        String string27 = null;
        String string35 = null;
        long long6 = 0;
        long long7 = 0;
        long long13 = 0;
        long long14 = 0;
        long long22 = 0;
        long long29 = 0;
        long long34 = 0;
        // flag9 and flag16 start true, so a parcel that omits ids 9 or 16 yields true for them,
        // not false.
        boolean flag9 = true;
        boolean flag16 = true;
        boolean flag10 = false;
        int int15 = 0;
        boolean flag18 = false;
        boolean flag28 = false;
        int int32 = 0;
        // -2147483648 is Integer.MIN_VALUE widened to long; it stays so unless id 11 is present.
        long long11 = -2147483648L;
        // These four strings start as the empty string, while the other strings stay null when
        // their id is absent.
        String string25 = "";
        String string26 = "";
        String string31 = "";
        String string36 = "";
        // int30 keeps 100 when id 30 is absent.
        int int30 = 100;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header, which are the field id;
            // character labels are plain numbers, so '\b' is 8, '\t' 9, '\n' 10, '\f' 12, '\r' 13,
            // ' ' 32, '"' 34, '#' 35 and '$' 36.
            switch ((char) header) {
                case 2:
                    string2 = ParcelUtil.readString(header, parcel);
                    break;
                case 3:
                    string3 = ParcelUtil.readString(header, parcel);
                    break;
                case 4:
                    string4 = ParcelUtil.readString(header, parcel);
                    break;
                case 5:
                    string5 = ParcelUtil.readString(header, parcel);
                    break;
                case 6:
                    long6 = ParcelUtil.readLong(header, parcel);
                    break;
                case 7:
                    long7 = ParcelUtil.readLong(header, parcel);
                    break;
                case '\b':
                    string8 = ParcelUtil.readString(header, parcel);
                    break;
                case '\t':
                    flag9 = ParcelUtil.readBoolean(header, parcel);
                    break;
                case '\n':
                    flag10 = ParcelUtil.readBoolean(header, parcel);
                    break;
                case 11:
                    long11 = ParcelUtil.readLong(header, parcel);
                    break;
                case '\f':
                    string12 = ParcelUtil.readString(header, parcel);
                    break;
                case '\r':
                    long13 = ParcelUtil.readLong(header, parcel);
                    break;
                case 14:
                    long14 = ParcelUtil.readLong(header, parcel);
                    break;
                case 15:
                    int15 = ParcelUtil.readInt(header, parcel);
                    break;
                case 16:
                    flag16 = ParcelUtil.readBoolean(header, parcel);
                    break;
                case 18:
                    flag18 = ParcelUtil.readBoolean(header, parcel);
                    break;
                case 19:
                    string19 = ParcelUtil.readString(header, parcel);
                    break;
                case 21:
                    // Id 21 is a nullable Boolean: a size of 0 gives null; otherwise checkSize is
                    // given 4, the size of the one int read next, and any nonzero int gives TRUE,
                    // e.g. size 4 with int 2 yields TRUE.
                    int size = ParcelUtil.readSize(header, parcel);
                    if (size == 0) {
                        flag21 = null;
                        break;
                    } else {
                        ParcelUtil.checkSize(parcel, size, 4);
                        flag21 = parcel.readInt() != 0 ? Boolean.TRUE : Boolean.FALSE;
                        break;
                    }
                case 22:
                    long22 = ParcelUtil.readLong(header, parcel);
                    break;
                case 23:
                    list23 = ParcelUtil.readList(header, parcel);
                    break;
                case 24:
                    string24 = ParcelUtil.readString(header, parcel);
                    break;
                case 25:
                    string25 = ParcelUtil.readString(header, parcel);
                    break;
                case 26:
                    string26 = ParcelUtil.readString(header, parcel);
                    break;
                case 27:
                    string27 = ParcelUtil.readString(header, parcel);
                    break;
                case 28:
                    flag28 = ParcelUtil.readBoolean(header, parcel);
                    break;
                case 29:
                    long29 = ParcelUtil.readLong(header, parcel);
                    break;
                case 30:
                    int30 = ParcelUtil.readInt(header, parcel);
                    break;
                case 31:
                    string31 = ParcelUtil.readString(header, parcel);
                    break;
                case ' ':
                    int32 = ParcelUtil.readInt(header, parcel);
                    break;
                case '\"':
                    long34 = ParcelUtil.readLong(header, parcel);
                    break;
                case '#':
                    string35 = ParcelUtil.readString(header, parcel);
                    break;
                case '$':
                    string36 = ParcelUtil.readString(header, parcel);
                    break;
                default:
                    // Ids with no case, such as 1, 17, 20 and 33, come here and go to skipField so
                    // the loop can move on to the next header.
                    ParcelUtil.skipField(header, parcel);
                    break;
            }
        }
        // Runs with the same end bound once the loop exits, before the object is built.
        ParcelUtil.ensureAtEnd(end, parcel);
        // Arguments follow ascending field id from 2 to 36, without the skipped ids; a new field
        // needs a reader case, an initial value and a slot here.
        return new zzo(string2, string3, string4, string5, long6, long7, string8, flag9, flag10, long11, string12, long13, long14, int15, flag16, flag18, string19, flag21, long22, list23, string24, string25, string26, string27, flag28, long29, int30, string31, int32, long34, string35, string36);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
