/*
 * Decodes a MediaStatus from a tagged-field parcel, filling up to 21 values by field id and
 * handing them to the MediaStatus constructor once the object's end is reached. Nested objects
 * (media info, ad break status, video info, live seekable range and queue data) are rebuilt
 * through their own CREATORs, and queue items through readTypedList with MediaQueueItem.CREATOR.
 * Ids outside 2 to 22 are skipped, so a field the reader does not know does not stop decoding.
 * Absent fields stay at 0, 0.0, false or null.
 */
package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;

import safeparcel.ParcelUtil;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator {



    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every local starts at its default so that a parcel that omits fields still builds a
        // MediaStatus. For example, a parcel carrying only field 2 yields a MediaStatus whose
        // numeric arguments are 0 and whose array, list and other objects are null.
        int end = ParcelUtil.readObjectEnd(parcel);
        MediaInfo mediaInfo = null;
        long[] longs = null;
        String str = null;
        ArrayList arrayList = null;
        AdBreakStatus adBreakStatus = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange mediaLiveSeekableRange = null;
        MediaQueueData mediaQueueData = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        boolean z = false;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        boolean z2 = false;
        double d = 0.0d;
        double d2 = 0.0d;
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header select the case. The char literals '\n', '\f' and
            // '\r' stand for ids 10, 12 and 13.
            switch ((char) header) {
                case 2:
                    mediaInfo = ParcelUtil.readParcelable(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    j = ParcelUtil.readLong(header, parcel);
                    break;
                case 4:
                    i2 = ParcelUtil.readInt(header, parcel);
                    break;
                case 5:
                    d = ParcelUtil.readDouble(header, parcel);
                    break;
                case 6:
                    i = ParcelUtil.readInt(header, parcel);
                    break;
                case 7:
                    i3 = ParcelUtil.readInt(header, parcel);
                    break;
                case 8:
                    j2 = ParcelUtil.readLong(header, parcel);
                    break;
                case 9:
                    j3 = ParcelUtil.readLong(header, parcel);
                    break;
                case '\n':
                    d2 = ParcelUtil.readDouble(header, parcel);
                    break;
                case 11:
                    z = ParcelUtil.readBoolean(header, parcel);
                    break;
                case '\f':
                    longs = ParcelUtil.readLongArray(header, parcel);
                    break;
                case '\r':
                    i4 = ParcelUtil.readInt(header, parcel);
                    break;
                case 14:
                    i5 = ParcelUtil.readInt(header, parcel);
                    break;
                case 15:
                    str = ParcelUtil.readString(header, parcel);
                    break;
                case 16:
                    i6 = ParcelUtil.readInt(header, parcel);
                    break;
                case 17:
                    arrayList = ParcelUtil.readTypedList(parcel, header, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    z2 = ParcelUtil.readBoolean(header, parcel);
                    break;
                case 19:
                    adBreakStatus = ParcelUtil.readParcelable(parcel, header, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    videoInfo = ParcelUtil.readParcelable(parcel, header, VideoInfo.CREATOR);
                    break;
                case 21:
                    mediaLiveSeekableRange = ParcelUtil.readParcelable(parcel, header, MediaLiveSeekableRange.CREATOR);
                    break;
                case 22:
                    mediaQueueData = ParcelUtil.readParcelable(parcel, header, MediaQueueData.CREATOR);
                    break;
                default:
                    ParcelUtil.skipField(header, parcel);
                    break;
            }
        }
        ParcelUtil.checkEnd(end, parcel);
        // Arguments follow field-id order 2 to 22, not the order the locals were declared in. i2
        // (field 4) is passed before i (field 6), so swapping the two would hand each value to a
        // different constructor parameter.
        return new MediaStatus(mediaInfo, j, i2, d, i, i3, j2, j3, d2, z, longs, i4, i5, str, i6, arrayList, z2, adBreakStatus, videoInfo, mediaLiveSeekableRange, mediaQueueData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaStatus[i];
    }
}
