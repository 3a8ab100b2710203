package app.analytics.internal;

import com.google.android.gms.common.internal.k_2;

/**
 * Holds one callback and keeps it fixed once constructed.
 */
public final class CallbackHolder {
    public final Callback callback;

    public CallbackHolder(Callback callback) {
        // The callback passes k_2.k before it is stored.
        k_2.k(callback);
        this.callback = callback;
    }

    public interface Callback {

    }
}
