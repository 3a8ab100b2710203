/*
 * Abstract binder-stub base for FetchBitmapTask implementations; subclasses provide fetchBitmap.
 */
package app.playback.bitmap;

import com.google.android.gms.internal.cast.t_2;

public abstract class FetchBitmapTaskStub extends t_2 implements FetchBitmapTask {
    public static final int version;

    static {
        version = 0;
    }

    protected FetchBitmapTaskStub() {
        super((String) null);
    }
}
