// Stand-in for org.prebid.mobile.rendering.sdk.SdkInitializer (Prebid Mobile SDK): SDK start-up; with no Prebid Server to ask for its status it reports SERVER_STATUS_WARNING on the main thread.
package org.prebid.mobile.rendering.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public final class SdkInitializer {
    private static volatile boolean initialized;

    private SdkInitializer() {}

    public static void init(Context context, SdkInitializationListener listener) {
        if (context == null) {
            report(listener, InitializationStatus.FAILED, "Context must be not null!");
            return;
        }
        initialized = true;
        report(listener, InitializationStatus.SERVER_STATUS_WARNING, "Prebid Server status was not checked: no server is reachable from this build");
    }

    private static void report(SdkInitializationListener listener, InitializationStatus status, String description) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            status.setDescription(description);
            listener.onInitializationComplete(status);
        });
    }
}
