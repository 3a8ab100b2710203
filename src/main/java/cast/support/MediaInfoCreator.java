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

import db0.ParcelUtil;

public final class MediaInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new MediaInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.validateHeader(parcel);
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
                    contentId = ParcelUtil.readString(header, parcel);
                    continue;
                case '\u0003':
                    streamType = ParcelUtil.readInt(header, parcel);
                    continue;
                case '\u0004':
                    contentType = ParcelUtil.readString(header, parcel);
                    continue;
                case '\u0005':
                    mediaMetadata = ParcelUtil.readParcelable(parcel, header, MediaMetadata.CREATOR);
                    continue;
                case '\u0006':
                    streamDuration = ParcelUtil.readLong(header, parcel);
                    continue;
                case '\u0007':
                    mediaTracks = ParcelUtil.readTypedList(parcel, header, MediaTrack.CREATOR);
                    continue;
                case '\b':
                    textTrackStyle = ParcelUtil.readParcelable(parcel, header, TextTrackStyle.CREATOR);
                    continue;
                case '\t':
                    customDataJson = ParcelUtil.readString(header, parcel);
                    continue;
                case '\n':
                    adBreaks = ParcelUtil.readTypedList(parcel, header, AdBreakInfo.CREATOR);
                    continue;
                case '\u000b':
                    adBreakClips = ParcelUtil.readTypedList(parcel, header, AdBreakClipInfo.CREATOR);
                    continue;
                case '\f':
                    entity = ParcelUtil.readString(header, parcel);
                    continue;
                case '\r':
                    vastAdsRequest = ParcelUtil.readParcelable(parcel, header, VastAdsRequest.CREATOR);
                    continue;
                case '\u000e':
                    startAbsoluteTime = ParcelUtil.readLong(header, parcel);
                    continue;
                case '\u000f':
                    hlsSegmentFormat = ParcelUtil.readString(header, parcel);
                    continue;
                case '\u0010':
                    hlsVideoSegmentFormat = ParcelUtil.readString(header, parcel);
                    continue;
                case '\u0011':
                    contentUrl = ParcelUtil.readString(header, parcel);
                    continue;
                case '\u0012':
                    atvEntity = ParcelUtil.readString(header, parcel);
                    continue;
                default:
                    ParcelUtil.skipField(header, parcel);
                    continue;
            }
        }
        ParcelUtil.ensureAtEnd(end, parcel);
        return new MediaInfo(contentId, streamType, contentType, mediaMetadata, streamDuration, mediaTracks, textTrackStyle, customDataJson, adBreaks, adBreakClips, entity, vastAdsRequest, startAbsoluteTime, hlsSegmentFormat, hlsVideoSegmentFormat, contentUrl, atvEntity);
    }
}
