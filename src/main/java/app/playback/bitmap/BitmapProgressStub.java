/*
 * Binder stub through which a bitmap fetch reports progress back to its BitmapWorkerTask.
 * Transaction 1 reads two longs, worked and max, and hands them to the task's progress handler;
 * transaction 2 answers with a fixed int. Any other code returns false so the binder base class
 * handles it.
 */
package app.playback.bitmap;

import android.os.Parcel;

import com.google.android.gms.internal.cast.b0_2;
import com.google.android.gms.internal.cast.t_2;

public final class BitmapProgressStub extends t_2 {
    public final BitmapWorkerTask publisher;

    public BitmapProgressStub(BitmapWorkerTask bitmapWorkerTask) {
        super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
        this.publisher = bitmapWorkerTask;
    }

    @Override
    public final boolean b0(int code, Parcel parcel, Parcel parcel2) {
        // The two longs are read in the order the caller wrote them: worked first, then max.
        if (code == 1) {
            long worked = parcel.readLong();
            long max = parcel.readLong();
            b0_2.b(parcel);
            BitmapWorkerTask.onProgress(publisher, new Long[] { worked, max });
            parcel2.writeNoException();
        } else {
            if (code != 2) {
                return false;
            }

            parcel2.writeNoException();
            // The reply holds no exception marker followed by this fixed int.
            parcel2.writeInt(12451000);
        }

        return true;
    }
}
