// Stand-in for com.appnexus.opensdk.BannerAdView (Xandr/AppNexus SDK): a banner slot; keeps its sizes and native settings, and reports no fill like AdView.
package com.appnexus.opensdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BannerAdView extends AdView {
    private int autoRefreshInterval = 30000;
    private final List<AdSize> adSizes = new ArrayList<>();
    private boolean allowNativeDemand;
    private boolean nativeRenderingEnabled;

    public BannerAdView(Context context) {
        super(context);
    }

    /**
     * Only stores the interval; nothing in this stub refreshes the banner, unlike the SDK, which
     * reloads it on this timer.
     */
    public void setAutoRefreshInterval(int interval) { this.autoRefreshInterval = interval; }

    public void setAdSize(int width, int height) {
        adSizes.clear();
        adSizes.add(new AdSize(width, height));
    }

    public void setAdSizes(ArrayList<AdSize> sizes) {
        adSizes.clear();
        if (sizes != null) adSizes.addAll(sizes);
    }

    public void setAllowNativeDemand(boolean allow) { this.allowNativeDemand = allow; }

    public boolean getAllowNativeDemand() { return allowNativeDemand; }

    public void enableNativeRendering(boolean enabled) { this.nativeRenderingEnabled = enabled; }

    public boolean isNativeRenderingEnabled() { return nativeRenderingEnabled; }
}
