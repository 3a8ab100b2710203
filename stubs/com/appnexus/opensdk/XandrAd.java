// Stand-in for com.appnexus.opensdk.XandrAd (Xandr/AppNexus SDK): SDK start-up; init records the member id and reports success on the main thread, with no network.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class XandrAd {
    private static volatile boolean initialised;
    private static volatile int memberId;

    private XandrAd() {}

    public static void init(int memberId, Context context, boolean preCacheContent, boolean preCacheMraidSupports, InitListener initListener) {
        XandrAd.memberId = memberId;
        initialised = true;
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInitFinished(true));
        }
    }

    public static boolean isInitialised() { return initialised; }

}
