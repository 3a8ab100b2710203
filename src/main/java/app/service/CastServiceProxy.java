/*
 * Wraps an IBinder for the cast service, passing the base class the interface descriptor it needs.
 */
package app.service;

import android.os.IBinder;

import com.google.android.gms.internal.cast.a_2;

public final class CastServiceProxy extends a_2 {
    public CastServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastService");
    }
}
