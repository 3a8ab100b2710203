/*
 * Holds one Callback, checked non-null with Preconditions.checkNotNull before the final field is
 * set; Callback declares no methods.
 */
package app.analytics.internal;

import com.google.android.gms.common.internal.Preconditions;
public final class CallbackHolder {
    public final Callback callback;

    public CallbackHolder(Callback callback) {
        Preconditions.checkNotNull(callback);
        this.callback = callback;
    }

    public interface Callback {

    }
}
