// Stand-in for org.prebid.mobile.BannerAdUnit (Prebid Mobile SDK): a banner slot that asks Prebid Server for bids; with no server here each fetch answers NO_BIDS, without keywords, on the main thread.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import org.prebid.mobile.api.data.BidInfo;
import org.prebid.mobile.api.original.OnFetchDemandResult;

public class BannerAdUnit {
    private final String configId;
    private final Set<AdSize> sizes = new LinkedHashSet<>();
    private boolean autoRefreshStopped;

    public BannerAdUnit(String configId, int width, int height) {
        this.configId = configId;
        sizes.add(new AdSize(width, height));
    }

    public void addAdditionalSize(int width, int height) {
        sizes.add(new AdSize(width, height));
    }

    public void stopAutoRefresh() { autoRefreshStopped = true; }

    public void fetchDemand(OnFetchDemandResult listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new BidInfo(ResultCode.NO_BIDS, null)));
    }
}
