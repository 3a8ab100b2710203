/*
 * Reads a CloudMessage from a parcel laid out as a header followed by fields. It walks the field
 * headers up to the end position that readHeader returned. It keeps the Intent from field 1, skips
 * every other field, and builds the message from that Intent, which stays null if field 1 never
 * appears.
 */
package app.cloudmessaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;

import safeparcel.ParcelUtil;

public final class CloudMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = ParcelUtil.readHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < n) {
            int position = parcel.readInt();
            // Switches on the low 16 bits of the header, while the full header is still passed on
            // for reading or skipping.
            switch ((char) position) {
                default: {
                    ParcelUtil.skipUnknownField(position, parcel);
                    break;
                }
                case 1: {
                    intent = ParcelUtil.readParcelable(parcel, position, Intent.CREATOR);
                    break;
                }
            }
        }
        ParcelUtil.finishHeader(n, parcel);
        return new CloudMessage(intent);
    }

    @Override
    public final Object[] newArray(int n) {
        return new CloudMessage[n];
    }
}
