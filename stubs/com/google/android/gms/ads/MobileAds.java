// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): SDK start-up; initialize marks the SDK ready locally (no network) and tells the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MobileAds {
    private static volatile InitializationStatus initializationStatus;

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> statusMap = new HashMap<>();
        statusMap.put(MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY, "Initialized without an ad server"));
        final Map<String, AdapterStatus> adapters = Collections.unmodifiableMap(statusMap);
        final InitializationStatus status = () -> adapters;
        initializationStatus = status;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static InitializationStatus getInitializationStatus() { return initializationStatus; }
}
