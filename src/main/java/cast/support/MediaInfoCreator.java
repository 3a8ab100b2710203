package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.VastAdsRequest;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new MediaInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int streamType = 0;
        long streamDuration = 0;
        long startAbsoluteTime = 0;
        String contentId = null;
        String contentType = null;
        MediaMetadata mediaMetadata = null;
        ArrayList mediaTracks = null;
        TextTrackStyle textTrackStyle = null;
        String customDataJson = null;
        ArrayList adBreaks = null;
        ArrayList adBreakClips = null;
        String entity = null;
        VastAdsRequest vastAdsRequest = null;
        String hlsSegmentFormat = null;
        String hlsVideoSegmentFormat = null;
        String contentUrl = null;
        String atvEntity = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    contentId = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0003':
                    streamType = SafeParcelReader.readInt(parcel, header);
                    continue;
                case '\u0004':
                    contentType = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0005':
                    mediaMetadata = SafeParcelReader.createParcelable(parcel, header, MediaMetadata.CREATOR);
                    continue;
                case '\u0006':
                    streamDuration = SafeParcelReader.readLong(parcel, header);
                    continue;
                case '\u0007':
                    mediaTracks = SafeParcelReader.createTypedList(parcel, header, MediaTrack.CREATOR);
                    continue;
                case '\b':
                    textTrackStyle = SafeParcelReader.createParcelable(parcel, header, TextTrackStyle.CREATOR);
                    continue;
                case '\t':
                    customDataJson = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\n':
                    adBreaks = SafeParcelReader.createTypedList(parcel, header, AdBreakInfo.CREATOR);
                    continue;
                case '\u000b':
                    adBreakClips = SafeParcelReader.createTypedList(parcel, header, AdBreakClipInfo.CREATOR);
                    continue;
                case '\f':
                    entity = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\r':
                    vastAdsRequest = SafeParcelReader.createParcelable(parcel, header, VastAdsRequest.CREATOR);
                    continue;
                case '\u000e':
                    startAbsoluteTime = SafeParcelReader.readLong(parcel, header);
                    continue;
                case '\u000f':
                    hlsSegmentFormat = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0010':
                    hlsVideoSegmentFormat = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0011':
                    contentUrl = SafeParcelReader.createString(parcel, header);
                    continue;
                case '\u0012':
                    atvEntity = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MediaInfo(contentId, streamType, contentType, mediaMetadata, streamDuration, mediaTracks, textTrackStyle, customDataJson, adBreaks, adBreakClips, entity, vastAdsRequest, startAbsoluteTime, hlsSegmentFormat, hlsVideoSegmentFormat, contentUrl, atvEntity);
    }
}
