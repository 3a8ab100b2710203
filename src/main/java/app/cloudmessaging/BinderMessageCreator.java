/*
 * Rebuilds a zzd around the strong binder read from a parcel, and allocates zzd arrays when
 * Android asks for an array of them.
 */
package app.cloudmessaging;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zzd;

public final class BinderMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = parcel.readStrongBinder();
        return new zzd(iBinder);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zzd[n];
    }
}
