/*
 * Rebuilds a CastDevice from a parcel as a sequence of tagged entries. readHeader gives the end
 * position, and the loop reads one entry per iteration until the data position reaches it. Each
 * header's field id picks a local: ids 2 to 18 are read as strings, ints, a WebImage list, a byte
 * array, a boolean or a nested parcelable, and any other id is skipped. The locals are then passed
 * to the CastDevice constructor in id order, so entries may arrive in any order, and an id that
 * never appears keeps its default.
 */
package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtil;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.zzz;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

public final class CastDeviceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position where this object's entries stop; reading past it would consume data
        // that belongs to whatever follows in the parcel.
        int end = ParcelUtil.readHeader(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        ArrayList field8 = null;
        String field11 = null;
        String field12 = null;
        String field14 = null;
        byte[] field15 = null;
        String field16 = null;
        zzz field18 = null;
        int field7 = 0;
        int field9 = 0;
        int field13 = 0;
        boolean field17 = false;
        // field10 defaults to -1, unlike the other ints, which default to 0, so a parcel without
        // id 10 yields -1.
        int field10 = -1;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // header is passed on to the ParcelUtil readers. If an id repeats, the last value read
            // wins.
            switch(((char)header)) {
                case 2: {
                    field2 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 3: {
                    field3 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 4: {
                    field4 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 5: {
                    field5 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 6: {
                    field6 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 7: {
                    field7 = ParcelUtil.readInt(header, parcel);
                    break;
                }
                case 8: {
                    // Each element of the list is decoded with WebImage.CREATOR.
                    field8 = ParcelUtil.createTypedList(parcel, header, WebImage.CREATOR);
                    break;
                }
                case 9: {
                    field9 = ParcelUtil.readInt(header, parcel);
                    break;
                }
                case 10: {
                    field10 = ParcelUtil.readInt(header, parcel);
                    break;
                }
                case 11: {
                    field11 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 12: {
                    field12 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 13: {
                    field13 = ParcelUtil.readInt(header, parcel);
                    break;
                }
                case 14: {
                    field14 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 15: {
                    field15 = ParcelUtil.createByteArray(header, parcel);
                    break;
                }
                case 16: {
                    field16 = ParcelUtil.readString(header, parcel);
                    break;
                }
                case 17: {
                    field17 = ParcelUtil.readBoolean(header, parcel);
                    break;
                }
                case 18: {
                    // Decoded with the nested type's own CREATOR.
                    field18 = ParcelUtil.createParcelable(parcel, header, zzz.CREATOR);
                    break;
                }
                default: {
                    // Unknown ids are skipped using their header, which keeps the position aligned
                    // for the next entry.
                    ParcelUtil.skipField(header, parcel);
                    break;
                }
            }
        }

        ParcelUtil.finishHeader(end, parcel);
        // The constructor takes the fields in id order, 2 through 18; no id below 2 is read.
        return new CastDevice(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed CastDevice array, as Parcelable.Creator requires for unparceling arrays.
        return new CastDevice[size];
    }
}
