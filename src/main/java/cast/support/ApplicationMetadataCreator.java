/*
 * Decodes an ApplicationMetadata from a tagged-field parcel, reading headers until the position
 * reaches the end returned by readObjectEnd, then passes the seven kept values to the constructor.
 * Field ids 2, 3, 6, 8 and 9 are strings, 5 is a string list and 7 is a Uri read with Uri.CREATOR.
 * Ids without a branch are skipped.
 */
package cast.support;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.images.WebImage;

import safeparcel.ParcelUtil;

import java.util.ArrayList;

public final class ApplicationMetadataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        ArrayList arrayList = null;
        String str3 = null;
        Uri uri = null;
        String str4 = null;
        String str5 = null;

        // end marks where this object's fields stop, and the loop stops reading headers once the
        // position reaches it, so data after this object is left for the enclosing reader.
        int end = ParcelUtil.readObjectEnd(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field == 2) {
                str = ParcelUtil.readString(header, parcel);
            } else if (field == 3) {
                str2 = ParcelUtil.readString(header, parcel);
            } else if (field == 4) {
                ParcelUtil.readTypedList(parcel, header, WebImage.CREATOR);
            } else if (field == 5) {
                arrayList = ParcelUtil.readStringList(header, parcel);
            } else if (field == 6) {
                str3 = ParcelUtil.readString(header, parcel);
            } else if (field == 7) {
                uri = ParcelUtil.readParcelable(parcel, header, Uri.CREATOR);
            } else if (field == 8) {
                str4 = ParcelUtil.readString(header, parcel);
            } else if (field != 9) {
                ParcelUtil.skipField(header, parcel);
            } else {
                str5 = ParcelUtil.readString(header, parcel);
            }
        }

        ParcelUtil.checkEnd(end, parcel);
        return new ApplicationMetadata(str, str2, arrayList, str3, uri, str4, str5);
    }

    @Override
    public final Object[] newArray(int i3) {
        return new ApplicationMetadata[i3];
    }

}
