package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.LaunchOptions;

import db0.ParcelUtil;

public final class LaunchOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LaunchOptions[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean androidReceiverCompatible = false;
        String language = null;
        int end = ParcelUtil.validateHeader(parcel);
        boolean relaunchIfRunning = false;
        CredentialsData credentialsData = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    relaunchIfRunning = ParcelUtil.readBoolean(header, parcel);
                    break;
                case '\u0003':
                    language = ParcelUtil.readString(header, parcel);
                    break;
                case '\u0004':
                    androidReceiverCompatible = ParcelUtil.readBoolean(header, parcel);
                    break;
                case '\u0005':
                    credentialsData = ParcelUtil.readParcelable(parcel, header, CredentialsData.CREATOR);
                    break;
                default:
                    ParcelUtil.skipField(header, parcel);
                    break;
            }
        }
        ParcelUtil.ensureAtEnd(end, parcel);
        return new LaunchOptions(relaunchIfRunning, language, androidReceiverCompatible, credentialsData);
    }
}
