package cast.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.LaunchOptions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LaunchOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LaunchOptions[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean androidReceiverCompatible = false;
        String language = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean relaunchIfRunning = false;
        CredentialsData credentialsData = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    relaunchIfRunning = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0003':
                    language = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    androidReceiverCompatible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0005':
                    credentialsData = SafeParcelReader.createParcelable(parcel, header, CredentialsData.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LaunchOptions(relaunchIfRunning, language, androidReceiverCompatible, credentialsData);
    }
}
