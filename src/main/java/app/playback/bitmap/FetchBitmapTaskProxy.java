/*
 * Client-side binder proxy for FetchBitmapTask: fetchBitmap writes the Uri into a parcel, sends
 * transaction 1 under the interface descriptor, and reads the Bitmap back from the reply.
 */
package app.playback.bitmap;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.b0_2;

public final class FetchBitmapTaskProxy extends com.google.android.gms.internal.cast.a_2 implements FetchBitmapTask {
    public FetchBitmapTaskProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
    }

    @Override
    public final Bitmap fetchBitmap(Uri uri) throws RemoteException {
        Parcel data = b0();
        b0_2.c(data, uri);
        Parcel reply = D2(1, data);
        // Bitmap.CREATOR rebuilds the Bitmap from the reply parcel.
        Bitmap bitmap = (Bitmap) b0_2.a(reply, Bitmap.CREATOR);
        // The reply is recycled only after the Bitmap has been read out of it.
        reply.recycle();
        return bitmap;
    }
}
